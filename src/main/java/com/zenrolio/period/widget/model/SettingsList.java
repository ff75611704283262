/*
 * Wraps a list of Settings records so the whole list is encoded and decoded as one object with the
 * single key settingsList. Encoding runs serialize, then writeSelf, which always writes the list
 * through an ArrayListSerializer over Settings.$serializer. Decoding runs deserialize, then the
 * seen-bit constructor, which throws when the key is absent. Unlike the fields of Settings, this
 * element is required and has no default.
 */
package com.zenrolio.period.widget.model;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;

@Serializable
public final class SettingsList {
    /**
     * Non-null when built through the public constructor; equals, hashCode and toString all
     * delegate to it.
     */
    private final List<Settings> settingsList;
    public static final Companion Companion = new Companion(null);

    // Used by the generated serializer; the single field is required.
    public SettingsList(int seen1, List list, SerializationConstructorMarker serializationConstructorMarker) {
        // Bit 1 records element 0. If the input had no settingsList key, seen1 is 0 and decoding
        // fails with a missing-field exception rather than yielding an empty list.
        if (1 != (seen1 & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen1, 1, $serializer.INSTANCE.getDescriptor());
        }
        // Stored as given, without the null check of the public constructor.
        this.settingsList = list;
    }

    public final List<Settings> getSettingsList() {
        return this.settingsList;
    }

    public static final void writeSelf(SettingsList self, CompositeEncoder output, SerialDescriptor serialDesc) {
        Intrinsics.checkNotNullParameter(self, "self");
        Intrinsics.checkNotNullParameter(output, "output");
        Intrinsics.checkNotNullParameter(serialDesc, "serialDesc");
        // Written every time, since a required element has no default to skip.
        output.encodeSerializableElement(serialDesc, 0, new ArrayListSerializer<>(Settings.$serializer.INSTANCE), self.settingsList);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof SettingsList) && Intrinsics.areEqual(this.settingsList, ((SettingsList) obj).settingsList);
    }

    public int hashCode() {
        return this.settingsList.hashCode();
    }

    public String toString() {
        return "SettingsList(settingsList=" + this.settingsList + ")";
    }

    public static final class $serializer implements GeneratedSerializer<SettingsList> {
        public static final $serializer INSTANCE;
        private static final PluginGeneratedSerialDescriptor descriptor;

        static {
            $serializer settingsListSerializer = new $serializer();
            INSTANCE = settingsListSerializer;
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.zenrolio.period.widget.model.SettingsList", settingsListSerializer, 1);
            // false marks the element required, which the seen-bit constructor enforces.
            pluginGeneratedSerialDescriptor.addElement("settingsList", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        public $serializer() {
        }

        @Override
        public SettingsList deserialize(Decoder decoder) {
            Object list;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor2);
            // Starts at 1 because sequential decoding always reads element 0.
            int seen = 1;
            if (compositeDecoder.decodeSequentially()) {
                list = compositeDecoder.decodeSerializableElement(descriptor2, 0, new ArrayListSerializer<>(Settings.$serializer.INSTANCE), null);
            } else {
                list = null;
                boolean decoding = true;
                int seenInLoop = 0;
                while (decoding) {
                    int index = compositeDecoder.decodeElementIndex(descriptor2);
                    if (index == -1) {
                        decoding = false;
                    } else {
                        // Any index other than 0 is rejected with UnknownFieldException.
                        if (index != 0) {
                            throw new UnknownFieldException(index);
                        }
                        // The list read so far is passed as the previous value, so on a repeated
                        // key the decoder receives it instead of null.
                        list = compositeDecoder.decodeSerializableElement(descriptor2, 0, new ArrayListSerializer<>(Settings.$serializer.INSTANCE), list);
                        seenInLoop |= 1;
                    }
                }
                // Only the loop's own bits count here. An object that ends without element 0
                // leaves seen at 0, and the constructor then throws.
                seen = seenInLoop;
            }
            compositeDecoder.endStructure(descriptor2);
            return new SettingsList(seen, (List) list, null);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // A new ArrayListSerializer is built on each call, as in writeSelf and deserialize.
            return new KSerializer[]{new ArrayListSerializer<>(Settings.$serializer.INSTANCE)};
        }

        @Override
        public void serialize(Encoder encoder, SettingsList value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor2);
            SettingsList.writeSelf(value, compositeEncoder, descriptor2);
            compositeEncoder.endStructure(descriptor2);
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }
    }

    /**
     * Rejects a null list through checkNotNullParameter.
     */
    public SettingsList(List<Settings> settingsList) {
        Intrinsics.checkNotNullParameter(settingsList, "settingsList");
        this.settingsList = settingsList;
    }

    /**
     * serializer() returns the shared $serializer.INSTANCE.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final KSerializer<SettingsList> serializer() {
            return $serializer.INSTANCE;
        }

        private Companion() {
        }
    }
}
