/*
 * Holds thirteen settings values and reads and writes them through kotlinx.serialization. The
 * values are length numbers, two selector flags, a language, a colour scheme, a dark-mode value
 * and optional debug settings. Every field has a default, for example 28 for both C lengths, 5 for
 * both P lengths, 14 for both lutheal lengths and "default" for colorScheme. Those defaults appear
 * in three places that must agree: the mask constructor, the seen-bit constructor and the skip
 * tests in writeSelf. Encoding runs serialize, then writeSelf, which drops fields still at their
 * default. Decoding runs deserialize, then the seen-bit constructor, which restores the default of
 * every field missing from the input.
 */
package com.zenrolio.period.widget.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Instances never change once built: every field is final and only getters are exposed. equals and
 * hashCode cover all thirteen fields, so two records that differ only in debugSettings are
 * unequal.
 */
@Serializable
public final class Settings {
    /**
     * getCLength returns this value when isAverageP is non-zero; it defaults to 28.
     */
    private final int averageCLength;
    /**
     * getLuthealLength returns this value when isAverageO is non-zero; it defaults to 14.
     */
    private final int averageLuthealLength;
    /**
     * Exposed directly through getAveragePLength; it defaults to 5.
     */
    private final int averagePLength;
    /**
     * Never null once constructed; the public constructor rejects null, and decoding falls back to
     * "default" when the key is absent.
     */
    private final String colorScheme;
    private final int darkMode;
    /**
     * Nullable and null by default; writeSelf leaves it out while it is null, unless the format
     * asks for defaults.
     */
    private final DebugSettings debugSettings;
    private final int defaultCLength;
    private final int defaultLuthealLength;
    private final int defaultPLength;
    private final int displayFertility;
    /**
     * Flag read by getLuthealLength: 0 selects defaultLuthealLength and any other value selects
     * averageLuthealLength.
     */
    private final int isAverageO;
    /**
     * Flag read by getCLength: 0 selects defaultCLength and any other value selects
     * averageCLength.
     */
    private final int isAverageP;
    /**
     * Never null once constructed; an absent key decodes to the empty string.
     */
    private final String selectedLanguage;
    public static final Companion Companion = new Companion(null);

    /**
     * Mask 8191 is thirteen set bits (2^13 - 1), so every argument is replaced by its default. The
     * zeros and nulls passed here are never stored, and the null checks downstream see "" and
     * "default" instead.
     */
    public Settings() {
        this(0, 0, 0, 0, 0, 0, 0, 0, null, null, 0, null, 0, 8191, null);
    }

    // Used by the generated serializer; each bit of seen1 marks a field present in the input.
    public Settings(int seen1, int averageLuthealLength, int averagePLength, int averageCLength, int isAverageP, int defaultPLength, int defaultCLength, int isAverageO, int defaultLuthealLength, String selectedLanguage, DebugSettings debugSettings, int displayFertility, String colorScheme, int darkMode, SerializationConstructorMarker serializationConstructorMarker) {
        // Every element is optional, so the required-field mask is 0 and this check cannot throw.
        // Absent fields fall through to the defaults below.
        if ((seen1 & 0) != 0) {
            PluginExceptionsKt.throwMissingFieldException(seen1, 0, $serializer.INSTANCE.getDescriptor());
        }
        // Bit n of seen1 stands for element index n in the descriptor. A clear bit means the key
        // was missing, so the field takes the same default used by the mask constructor and
        // writeSelf. Example: input holding only averageCLength=30 gives seen1 = 4, so
        // averageCLength is 30 and the other twelve fields get their defaults.
        if ((seen1 & 1) == 0) {
            this.averageLuthealLength = 14;
        } else {
            this.averageLuthealLength = averageLuthealLength;
        }
        if ((seen1 & 2) == 0) {
            this.averagePLength = 5;
        } else {
            this.averagePLength = averagePLength;
        }
        if ((seen1 & 4) == 0) {
            this.averageCLength = 28;
        } else {
            this.averageCLength = averageCLength;
        }
        if ((seen1 & 8) == 0) {
            this.isAverageP = 0;
        } else {
            this.isAverageP = isAverageP;
        }
        if ((seen1 & 16) == 0) {
            this.defaultPLength = 5;
        } else {
            this.defaultPLength = defaultPLength;
        }
        if ((seen1 & 32) == 0) {
            this.defaultCLength = 28;
        } else {
            this.defaultCLength = defaultCLength;
        }
        if ((seen1 & 64) == 0) {
            this.isAverageO = 0;
        } else {
            this.isAverageO = isAverageO;
        }
        if ((seen1 & 128) == 0) {
            this.defaultLuthealLength = 14;
        } else {
            this.defaultLuthealLength = defaultLuthealLength;
        }
        // The string fields skip the public constructor's null checks. A present key's value comes
        // from decodeStringElement, and a missing key becomes "" or "default".
        this.selectedLanguage = (seen1 & 256) == 0 ? "" : selectedLanguage;
        // Bit 512 clear leaves debugSettings null, matching the value writeSelf omits.
        this.debugSettings = (seen1 & 512) == 0 ? null : debugSettings;
        this.displayFertility = (seen1 & 1024) == 0 ? 1 : displayFertility;
        this.colorScheme = (seen1 & 2048) == 0 ? "default" : colorScheme;
        if ((seen1 & 4096) == 0) {
            this.darkMode = 0;
        } else {
            this.darkMode = darkMode;
        }
    }

    // Each set bit of mask replaces the matching argument with its default value.
    public Settings(int averageLuthealLength, int averagePLength, int averageCLength, int isAverageP, int defaultPLength, int defaultCLength, int isAverageO, int defaultLuthealLength, String selectedLanguage, DebugSettings debugSettings, int displayFertility, String colorScheme, int darkMode, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Each mask bit uses the same position as the seen bits. Example: mask 2048 keeps every
        // argument except colorScheme, which becomes "default". Delegating to the full constructor
        // means its null checks run on the resolved values. Null strings are therefore accepted
        // only when their bits 256 or 2048 are set.
        this((mask & 1) != 0 ? 14 : averageLuthealLength, (mask & 2) != 0 ? 5 : averagePLength, (mask & 4) != 0 ? 28 : averageCLength, (mask & 8) != 0 ? 0 : isAverageP, (mask & 16) != 0 ? 5 : defaultPLength, (mask & 32) != 0 ? 28 : defaultCLength, (mask & 64) != 0 ? 0 : isAverageO, (mask & 128) != 0 ? 14 : defaultLuthealLength, (mask & 256) != 0 ? "" : selectedLanguage, (mask & 512) != 0 ? null : debugSettings, (mask & 1024) != 0 ? 1 : displayFertility, (mask & 2048) != 0 ? "default" : colorScheme, (mask & 4096) != 0 ? 0 : darkMode);
    }

    /**
     * Rejects a null selectedLanguage or colorScheme through checkNotNullParameter; debugSettings
     * may be null.
     */
    public Settings(int averageLuthealLength, int averagePLength, int averageCLength, int isAverageP, int defaultPLength, int defaultCLength, int isAverageO, int defaultLuthealLength, String selectedLanguage, DebugSettings debugSettings, int displayFertility, String colorScheme, int darkMode) {
        Intrinsics.checkNotNullParameter(selectedLanguage, "selectedLanguage");
        Intrinsics.checkNotNullParameter(colorScheme, "colorScheme");
        this.averageLuthealLength = averageLuthealLength;
        this.averagePLength = averagePLength;
        this.averageCLength = averageCLength;
        this.isAverageP = isAverageP;
        this.defaultPLength = defaultPLength;
        this.defaultCLength = defaultCLength;
        this.isAverageO = isAverageO;
        this.defaultLuthealLength = defaultLuthealLength;
        this.selectedLanguage = selectedLanguage;
        this.debugSettings = debugSettings;
        this.displayFertility = displayFertility;
        this.colorScheme = colorScheme;
        this.darkMode = darkMode;
    }

    /**
     * isAverageP chooses the source. Example: isAverageP=1, averageCLength=31 and
     * defaultCLength=28 returns 31. With every field at its default, both branches give 28.
     */
    public final int getCLength() {
        return this.isAverageP == 0 ? this.defaultCLength : this.averageCLength;
    }

    public final DebugSettings getDebugSettings() {
        return this.debugSettings;
    }

    /**
     * Defaults to 1 when the key is absent, not 0.
     */
    public final int getDisplayFertility() {
        return this.displayFertility;
    }

    /**
     * isAverageO chooses the source: 0 gives defaultLuthealLength and any other value gives
     * averageLuthealLength. Both are 14 by default, so an untouched record returns 14.
     */
    public final int getLuthealLength() {
        return this.isAverageO == 0 ? this.defaultLuthealLength : this.averageLuthealLength;
    }

    public final int getAveragePLength() {
        return this.averagePLength;
    }

    /**
     * Folds all thirteen fields with multiplier 31 in element order, letting int overflow wrap; a
     * null debugSettings adds 0. It must cover the same fields as equals, or equal records could
     * hash differently.
     */
    public int hashCode() {
        int hashCode = ((((((((((((((((this.averageLuthealLength * 31) + this.averagePLength) * 31) + this.averageCLength) * 31) + this.isAverageP) * 31) + this.defaultPLength) * 31) + this.defaultCLength) * 31) + this.isAverageO) * 31) + this.defaultLuthealLength) * 31) + this.selectedLanguage.hashCode()) * 31;
        DebugSettings debugSettings = this.debugSettings;
        return ((((((hashCode + (debugSettings == null ? 0 : debugSettings.hashCode())) * 31) + this.displayFertility) * 31) + this.colorScheme.hashCode()) * 31) + this.darkMode;
    }

    public final String getSelectedLanguage() {
        return this.selectedLanguage;
    }

    /**
     * Prints fields in serial element order; a null debugSettings prints as "null".
     */
    public String toString() {
        int averageLuthealLength = this.averageLuthealLength;
        int averagePLength = this.averagePLength;
        int averageCLength = this.averageCLength;
        int isAverageP = this.isAverageP;
        int defaultPLength = this.defaultPLength;
        int defaultCLength = this.defaultCLength;
        int isAverageO = this.isAverageO;
        int defaultLuthealLength = this.defaultLuthealLength;
        String selectedLanguage = this.selectedLanguage;
        DebugSettings debugSettings = this.debugSettings;
        int displayFertility = this.displayFertility;
        String colorScheme = this.colorScheme;
        int darkMode = this.darkMode;
        StringBuilder sb = new StringBuilder("Settings(averageLuthealLength=");
        sb.append(averageLuthealLength);
        sb.append(", averagePLength=");
        sb.append(averagePLength);
        sb.append(", averageCLength=");
        sb.append(averageCLength);
        sb.append(", isAverageP=");
        sb.append(isAverageP);
        sb.append(", defaultPLength=");
        sb.append(defaultPLength);
        sb.append(", defaultCLength=");
        sb.append(defaultCLength);
        sb.append(", isAverageO=");
        sb.append(isAverageO);
        sb.append(", defaultLuthealLength=");
        sb.append(defaultLuthealLength);
        sb.append(", selectedLanguage=");
        sb.append(selectedLanguage);
        sb.append(", debugSettings=");
        sb.append(debugSettings);
        sb.append(", displayFertility=");
        sb.append(displayFertility);
        sb.append(", colorScheme=");
        sb.append(colorScheme);
        sb.append(", darkMode=");
        sb.append(darkMode);
        sb.append(")");
        return sb.toString();
    }

    public final String getColorScheme() {
        return this.colorScheme;
    }

    // Writes a field only when it differs from its default or the format asks for defaults.
    public static final void writeSelf(Settings self, CompositeEncoder output, SerialDescriptor serialDesc) {
        Intrinsics.checkNotNullParameter(self, "self");
        Intrinsics.checkNotNullParameter(output, "output");
        Intrinsics.checkNotNullParameter(serialDesc, "serialDesc");
        if (output.shouldEncodeElementDefault(serialDesc, 0) || self.averageLuthealLength != 14) {
            output.encodeIntElement(serialDesc, 0, self.averageLuthealLength);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 1) || self.averagePLength != 5) {
            output.encodeIntElement(serialDesc, 1, self.averagePLength);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 2) || self.averageCLength != 28) {
            output.encodeIntElement(serialDesc, 2, self.averageCLength);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 3) || self.isAverageP != 0) {
            output.encodeIntElement(serialDesc, 3, self.isAverageP);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 4) || self.defaultPLength != 5) {
            output.encodeIntElement(serialDesc, 4, self.defaultPLength);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 5) || self.defaultCLength != 28) {
            output.encodeIntElement(serialDesc, 5, self.defaultCLength);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 6) || self.isAverageO != 0) {
            output.encodeIntElement(serialDesc, 6, self.isAverageO);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 7) || self.defaultLuthealLength != 14) {
            output.encodeIntElement(serialDesc, 7, self.defaultLuthealLength);
        }
        // areEqual compares by value, so an empty selectedLanguage is skipped and any non-empty
        // one is written.
        if (output.shouldEncodeElementDefault(serialDesc, 8) || !Intrinsics.areEqual(self.selectedLanguage, "")) {
            output.encodeStringElement(serialDesc, 8, self.selectedLanguage);
        }
        // Goes through the nullable DebugSettings serializer, so a format that encodes defaults
        // can write an explicit null.
        if (output.shouldEncodeElementDefault(serialDesc, 9) || self.debugSettings != null) {
            output.encodeNullableSerializableElement(serialDesc, 9, DebugSettings.$serializer.INSTANCE, self.debugSettings);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 10) || self.displayFertility != 1) {
            output.encodeIntElement(serialDesc, 10, self.displayFertility);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 11) || !Intrinsics.areEqual(self.colorScheme, "default")) {
            output.encodeStringElement(serialDesc, 11, self.colorScheme);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 12) || self.darkMode != 0) {
            output.encodeIntElement(serialDesc, 12, self.darkMode);
        }
    }

    /**
     * The strings and debugSettings are compared with Intrinsics.areEqual, which treats two nulls
     * as equal; the ints are compared directly.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Settings)) {
            return false;
        }
        Settings settings = (Settings) obj;
        return this.averageLuthealLength == settings.averageLuthealLength && this.averagePLength == settings.averagePLength && this.averageCLength == settings.averageCLength && this.isAverageP == settings.isAverageP && this.defaultPLength == settings.defaultPLength && this.defaultCLength == settings.defaultCLength && this.isAverageO == settings.isAverageO && this.defaultLuthealLength == settings.defaultLuthealLength && Intrinsics.areEqual(this.selectedLanguage, settings.selectedLanguage) && Intrinsics.areEqual(this.debugSettings, settings.debugSettings) && this.displayFertility == settings.displayFertility && Intrinsics.areEqual(this.colorScheme, settings.colorScheme) && this.darkMode == settings.darkMode;
    }

    /**
     * Single shared serializer: the static block builds INSTANCE and the descriptor once, and the
     * private constructor prevents further instances.
     */
    public static final class $serializer implements GeneratedSerializer<Settings> {
        public static final $serializer INSTANCE;
        private static final PluginGeneratedSerialDescriptor descriptor;

        static {
            $serializer settingsSerializer = new $serializer();
            INSTANCE = settingsSerializer;
            // The count 13 must equal the number of addElement calls. Each call's position becomes
            // the index used by writeSelf, deserialize and the seen bits, so reordering or
            // inserting here shifts all of them.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.zenrolio.period.widget.model.Settings", settingsSerializer, 13);
            // The true flag marks each element optional, which is why missing keys are accepted.
            pluginGeneratedSerialDescriptor.addElement("averageLuthealLength", true);
            pluginGeneratedSerialDescriptor.addElement("averagePLength", true);
            pluginGeneratedSerialDescriptor.addElement("averageCLength", true);
            pluginGeneratedSerialDescriptor.addElement("isAverageP", true);
            pluginGeneratedSerialDescriptor.addElement("defaultPLength", true);
            pluginGeneratedSerialDescriptor.addElement("defaultCLength", true);
            pluginGeneratedSerialDescriptor.addElement("isAverageO", true);
            pluginGeneratedSerialDescriptor.addElement("defaultLuthealLength", true);
            pluginGeneratedSerialDescriptor.addElement("selectedLanguage", true);
            pluginGeneratedSerialDescriptor.addElement("debugSettings", true);
            pluginGeneratedSerialDescriptor.addElement("displayFertility", true);
            pluginGeneratedSerialDescriptor.addElement("colorScheme", true);
            pluginGeneratedSerialDescriptor.addElement("darkMode", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public Settings deserialize(Decoder decoder) {
            int averageLuthealLength;
            int averagePLength;
            int averageCLength;
            int isAverageP;
            int defaultPLength;
            int defaultCLength;
            int isAverageO;
            int defaultLuthealLength;
            String selectedLanguage;
            DebugSettings debugSettings;
            int displayFertility;
            String colorScheme;
            int darkMode;
            int seen;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor2);
            // In sequential mode the format supplies every element in index order. Every field is
            // read and seen is 8191, leaving the constructor no defaults to apply.
            if (compositeDecoder.decodeSequentially()) {
                averageLuthealLength = compositeDecoder.decodeIntElement(descriptor2, 0);
                averagePLength = compositeDecoder.decodeIntElement(descriptor2, 1);
                averageCLength = compositeDecoder.decodeIntElement(descriptor2, 2);
                isAverageP = compositeDecoder.decodeIntElement(descriptor2, 3);
                defaultPLength = compositeDecoder.decodeIntElement(descriptor2, 4);
                defaultCLength = compositeDecoder.decodeIntElement(descriptor2, 5);
                isAverageO = compositeDecoder.decodeIntElement(descriptor2, 6);
                defaultLuthealLength = compositeDecoder.decodeIntElement(descriptor2, 7);
                selectedLanguage = compositeDecoder.decodeStringElement(descriptor2, 8);
                debugSettings = (DebugSettings) compositeDecoder.decodeNullableSerializableElement(descriptor2, 9, DebugSettings.$serializer.INSTANCE, null);
                displayFertility = compositeDecoder.decodeIntElement(descriptor2, 10);
                colorScheme = compositeDecoder.decodeStringElement(descriptor2, 11);
                darkMode = compositeDecoder.decodeIntElement(descriptor2, 12);
                seen = 8191;
            } else {
                // Placeholders only: any field whose bit stays clear is replaced by its default in
                // the seen-bit constructor.
                selectedLanguage = null;
                debugSettings = null;
                colorScheme = null;
                averageLuthealLength = 0;
                averagePLength = 0;
                averageCLength = 0;
                isAverageP = 0;
                defaultPLength = 0;
                defaultCLength = 0;
                isAverageO = 0;
                defaultLuthealLength = 0;
                displayFertility = 0;
                darkMode = 0;
                seen = 0;
                boolean decoding = true;
                while (decoding) {
                    // -1 ends the structure. Other indices arrive in whatever order the input
                    // holds them, and a repeated key overwrites the earlier value.
                    int index = compositeDecoder.decodeElementIndex(descriptor2);
                    switch (index) {
                        case -1:
                            decoding = false;
                            break;
                        case 0:
                            averageLuthealLength = compositeDecoder.decodeIntElement(descriptor2, 0);
                            seen |= 1;
                            break;
                        case 1:
                            averagePLength = compositeDecoder.decodeIntElement(descriptor2, 1);
                            seen |= 2;
                            break;
                        case 2:
                            averageCLength = compositeDecoder.decodeIntElement(descriptor2, 2);
                            seen |= 4;
                            break;
                        case 3:
                            isAverageP = compositeDecoder.decodeIntElement(descriptor2, 3);
                            seen |= 8;
                            break;
                        case 4:
                            defaultPLength = compositeDecoder.decodeIntElement(descriptor2, 4);
                            seen |= 16;
                            break;
                        case 5:
                            defaultCLength = compositeDecoder.decodeIntElement(descriptor2, 5);
                            seen |= 32;
                            break;
                        case 6:
                            isAverageO = compositeDecoder.decodeIntElement(descriptor2, 6);
                            seen |= 64;
                            break;
                        case 7:
                            defaultLuthealLength = compositeDecoder.decodeIntElement(descriptor2, 7);
                            seen |= 128;
                            break;
                        case 8:
                            selectedLanguage = compositeDecoder.decodeStringElement(descriptor2, 8);
                            seen |= 256;
                            break;
                        case 9:
                            // The current debugSettings is passed as the previous value, so on a
                            // repeated key the decoder receives what was already read instead of
                            // null.
                            debugSettings = (DebugSettings) compositeDecoder.decodeNullableSerializableElement(descriptor2, 9, DebugSettings.$serializer.INSTANCE, debugSettings);
                            seen |= 512;
                            break;
                        case 10:
                            displayFertility = compositeDecoder.decodeIntElement(descriptor2, 10);
                            seen |= 1024;
                            break;
                        case 11:
                            colorScheme = compositeDecoder.decodeStringElement(descriptor2, 11);
                            seen |= 2048;
                            break;
                        case 12:
                            darkMode = compositeDecoder.decodeIntElement(descriptor2, 12);
                            seen |= 4096;
                            break;
                        // An index outside 0–12 stops decoding with UnknownFieldException.
                        default:
                            throw new UnknownFieldException(index);
                    }
                }
            }
            // Must come after the last element read and before construction, so the format
            // finishes consuming the object.
            compositeDecoder.endStructure(descriptor2);
            return new Settings(seen, averageLuthealLength, averagePLength, averageCLength, isAverageP, defaultPLength, defaultCLength, isAverageO, defaultLuthealLength, selectedLanguage, debugSettings, displayFertility, colorScheme, darkMode, null);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            IntSerializer intSerializer = IntSerializer.INSTANCE;
            // The order matches the element indices. Index 9 is wrapped with getNullable so a null
            // debugSettings is allowed.
            return new KSerializer[]{intSerializer, intSerializer, intSerializer, intSerializer, intSerializer, intSerializer, intSerializer, intSerializer, StringSerializer.INSTANCE, BuiltinSerializersKt.getNullable(DebugSettings.$serializer.INSTANCE), intSerializer, StringSerializer.INSTANCE, intSerializer};
        }

        @Override
        public void serialize(Encoder encoder, Settings value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor2);
            Settings.writeSelf(value, compositeEncoder, descriptor2);
            compositeEncoder.endStructure(descriptor2);
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            // Settings has no type parameters, so the interface's default implementation is used.
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }
    }

    /**
     * serializer() returns the shared $serializer.INSTANCE. The marker constructor delegates to
     * the private one and is the one used by the static Companion field.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final KSerializer<Settings> serializer() {
            return $serializer.INSTANCE;
        }

        private Companion() {
        }
    }
}
