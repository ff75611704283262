/*
 * Carries two optional debug overrides as an immutable value and converts them with
 * kotlinx.serialization. Decoding starts from false and null and overwrites only what the input
 * holds. It reads both elements in order when the decoder reports sequential mode, and otherwise
 * loops over the element indexes the decoder hands back. Because neither element is required, it
 * never raises a missing-field error, so an empty object gives (false, null). Encoding writes each
 * value only when it differs from that default or the format asks for defaults. The companion
 * returns the single serializer instance.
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
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

/**
 * Debug switches stored with the settings: hideWidgetPremiumCover keeps the home widget free of
 * the premium cover, and todayDate (a day number) stands in for today. Both are optional.
 */
@Serializable
public final class DebugSettings {
    /**
     * Primitive, so a missing value reads as false.
     */
    private final boolean hideWidgetPremiumCover;
    /**
     * Null means no override is set; any other value is an int day number.
     */
    private final Integer todayDate;
    public static final Companion Companion = new Companion(null);

    /**
     * Takes both values as given, with no range check on todayDate.
     */
    public DebugSettings(boolean hideWidgetPremiumCover, Integer todayDate) {
        this.hideWidgetPremiumCover = hideWidgetPremiumCover;
        this.todayDate = todayDate;
    }

    public final boolean getHideWidgetPremiumCover() {
        return this.hideWidgetPremiumCover;
    }

    public final Integer getTodayDate() {
        return this.todayDate;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DebugSettings)) {
            return false;
        }
        DebugSettings other = (DebugSettings) obj;
        return this.hideWidgetPremiumCover == other.hideWidgetPremiumCover && Intrinsics.areEqual(this.todayDate, other.todayDate);
    }

    public int hashCode() {
        // For (true, 5) the hash is 1*31 + 5 = 36; for (false, null) it is 0.
        return ((this.hideWidgetPremiumCover ? 1 : 0) * 31) + (this.todayDate == null ? 0 : this.todayDate.hashCode());
    }

    public String toString() {
        return "DebugSettings(hideWidgetPremiumCover=" + this.hideWidgetPremiumCover + ", todayDate=" + this.todayDate + ")";
    }

    public static final class $serializer implements GeneratedSerializer<DebugSettings> {
        public static final $serializer INSTANCE;
        private static final PluginGeneratedSerialDescriptor descriptor;

        static {
            $serializer debugSettingsSerializer = new $serializer();
            INSTANCE = debugSettingsSerializer;
            // Both elements are optional: a missing one keeps its default (false, null).
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.zenrolio.period.widget.model.DebugSettings", debugSettingsSerializer, 2);
            pluginGeneratedSerialDescriptor.addElement("hideWidgetPremiumCover", true);
            pluginGeneratedSerialDescriptor.addElement("todayDate", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public DebugSettings deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor2);
            // Defaults used when the input lacks an element, matching what the encoder leaves out.
            boolean hideWidgetPremiumCover = false;
            Integer todayDate = null;
            // In sequential mode the decoder promises every element in index order, so both are
            // read directly and no index loop runs.
            if (compositeDecoder.decodeSequentially()) {
                hideWidgetPremiumCover = compositeDecoder.decodeBooleanElement(descriptor2, 0);
                // null is passed as the previous value because nothing has been decoded yet.
                todayDate = (Integer) compositeDecoder.decodeNullableSerializableElement(descriptor2, 1, IntSerializer.INSTANCE, null);
            } else {
                while (true) {
                    // Keys may come in any order or not at all; -1 ends the loop.
                    int index = compositeDecoder.decodeElementIndex(descriptor2);
                    if (index == -1) {
                        break;
                    } else if (index == 0) {
                        hideWidgetPremiumCover = compositeDecoder.decodeBooleanElement(descriptor2, 0);
                    } else if (index == 1) {
                        // Passing the current value means a repeated key simply replaces the
                        // earlier one.
                        todayDate = (Integer) compositeDecoder.decodeNullableSerializableElement(descriptor2, 1, IntSerializer.INSTANCE, todayDate);
                    } else {
                        // Any index other than 0 or 1 stops decoding with an error.
                        throw new UnknownFieldException(index);
                    }
                }
            }
            compositeDecoder.endStructure(descriptor2);
            // No missing-field check follows, unlike CycleEntry and CyclesList.
            return new DebugSettings(hideWidgetPremiumCover, todayDate);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // Order matches the element indexes; todayDate is wrapped as nullable so that null is
            // encodable.
            return new KSerializer[]{BooleanSerializer.INSTANCE, BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE)};
        }

        @Override
        public void serialize(Encoder encoder, DebugSettings value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor2);
            // Defaults are written only when the format asks for them.
            if (compositeEncoder.shouldEncodeElementDefault(descriptor2, 0) || value.hideWidgetPremiumCover) {
                compositeEncoder.encodeBooleanElement(descriptor2, 0, value.hideWidgetPremiumCover);
            }
            // A set todayDate is always written, so decoding and then re-encoding keeps it.
            if (compositeEncoder.shouldEncodeElementDefault(descriptor2, 1) || value.todayDate != null) {
                compositeEncoder.encodeNullableSerializableElement(descriptor2, 1, IntSerializer.INSTANCE, value.todayDate);
            }
            compositeEncoder.endStructure(descriptor2);
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Returns the same shared serializer instance on every call.
         */
        public final KSerializer<DebugSettings> serializer() {
            return $serializer.INSTANCE;
        }

        private Companion() {
        }
    }
}
