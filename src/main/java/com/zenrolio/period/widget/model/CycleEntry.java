/*
 * Holds one cycle record as an immutable value and converts it to and from any
 * kotlinx.serialization format. The nested serializer works with six elements in a fixed order:
 * start, end, isPregnancy, dueDate, pregnancyEnd and isSuccessfulPregnancy. Decoding requires the
 * first two and leaves the others at false or null when they are absent. Encoding skips values
 * that still equal those defaults unless the format asks for them. The companion hands out the
 * single serializer instance, which CyclesList also uses for each list element.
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
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

/**
 * One recorded cycle: its period runs from start to end (day numbers, both included), and the
 * cycle lasts until the next entry's start. A pregnancy entry may carry its due date, the day it
 * ended and whether it ended in a birth.
 */
@Serializable
public final class CycleEntry {
    /**
     * Day numbers, compared only as plain ints; nothing checks that end is at least start, and
     * with end below start contains is false for every day.
     */
    private final int start;
    private final int end;
    /**
     * A primitive, so it is false, not null, when the input leaves it out.
     */
    private final boolean isPregnancy;
    /**
     * Boxed so that null can mean "not recorded"; the serializer omits these three when they are
     * null, unless the format asks for defaults.
     */
    private final Integer dueDate;
    private final Integer pregnancyEnd;
    private final Boolean isSuccessfulPregnancy;
    public static final Companion Companion = new Companion(null);

    /**
     * Stores every argument as given, with no checks, so the pregnancy fields may be set even when
     * isPregnancy is false.
     */
    public CycleEntry(int start, int end, boolean isPregnancy, Integer dueDate, Integer pregnancyEnd, Boolean isSuccessfulPregnancy) {
        this.start = start;
        this.end = end;
        this.isPregnancy = isPregnancy;
        this.dueDate = dueDate;
        this.pregnancyEnd = pregnancyEnd;
        this.isSuccessfulPregnancy = isSuccessfulPregnancy;
    }

    /**
     * A plain (not pregnancy) entry, e.g. a predicted one.
     */
    public CycleEntry(int start, int end) {
        // Leaves all three pregnancy values null, which equals what decoding gives for input
        // holding only start and end.
        this(start, end, false, null, null, null);
    }

    public final int getStart() {
        return this.start;
    }

    public final int getEnd() {
        return this.end;
    }

    public final boolean isPregnancy() {
        return this.isPregnancy;
    }

    public final Integer getDueDate() {
        return this.dueDate;
    }

    public final Integer getPregnancyEnd() {
        return this.pregnancyEnd;
    }

    public final Boolean isSuccessfulPregnancy() {
        return this.isSuccessfulPregnancy;
    }

    /**
     * Whether day falls in the period, start and end included.
     */
    public final boolean contains(int day) {
        // Both bounds are inclusive: for start 10 and end 14, day 14 gives true and day 15 gives
        // false.
        return this.start <= day && day <= this.end;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CycleEntry)) {
            return false;
        }
        CycleEntry other = (CycleEntry) obj;
        // Intrinsics.areEqual is null-safe, so two entries that both lack a due date compare equal
        // on that field.
        return this.start == other.start && this.end == other.end && this.isPregnancy == other.isPregnancy && Intrinsics.areEqual(this.dueDate, other.dueDate) && Intrinsics.areEqual(this.pregnancyEnd, other.pregnancyEnd) && Intrinsics.areEqual(this.isSuccessfulPregnancy, other.isSuccessfulPregnancy);
    }

    public int hashCode() {
        // Uses the usual multiply-by-31 fold over the fields, with 0 for each null, and int
        // overflow simply wraps. For the plain entry (1, 2): 1*31+2 = 33, then 33*31 = 1023, then
        // 1023*31 = 31713, and two more *31 steps give 30476193.
        int hashCode = (((((this.start * 31) + this.end) * 31) + (this.isPregnancy ? 1 : 0)) * 31) + (this.dueDate == null ? 0 : this.dueDate.hashCode());
        hashCode = (hashCode * 31) + (this.pregnancyEnd == null ? 0 : this.pregnancyEnd.hashCode());
        return (hashCode * 31) + (this.isSuccessfulPregnancy == null ? 0 : this.isSuccessfulPregnancy.hashCode());
    }

    public String toString() {
        return "CycleEntry(start=" + this.start + ", end=" + this.end + ", isPregnancy=" + this.isPregnancy + ", dueDate=" + this.dueDate + ", pregnancyEnd=" + this.pregnancyEnd + ", isSuccessfulPregnancy=" + this.isSuccessfulPregnancy + ")";
    }

    /**
     * The single serializer for CycleEntry. The descriptor fixes element indexes 0 to 5, and the
     * switch in deserialize, the bits in seen and the encode calls all depend on that order, so
     * any reordering must change all of them together.
     */
    public static final class $serializer implements GeneratedSerializer<CycleEntry> {
        public static final $serializer INSTANCE;
        private static final PluginGeneratedSerialDescriptor descriptor;

        static {
            $serializer cycleEntrySerializer = new $serializer();
            INSTANCE = cycleEntrySerializer;
            // start and end are required (bits 0 and 1); the pregnancy elements are optional.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.zenrolio.period.widget.model.CycleEntry", cycleEntrySerializer, 6);
            pluginGeneratedSerialDescriptor.addElement("start", false);
            pluginGeneratedSerialDescriptor.addElement("end", false);
            pluginGeneratedSerialDescriptor.addElement("isPregnancy", true);
            pluginGeneratedSerialDescriptor.addElement("dueDate", true);
            pluginGeneratedSerialDescriptor.addElement("pregnancyEnd", true);
            pluginGeneratedSerialDescriptor.addElement("isSuccessfulPregnancy", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public CycleEntry deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor2);
            // Start values for every element, which stay in place when the input omits that
            // element; this is how the optional elements get false or null.
            int start = 0;
            int end = 0;
            boolean isPregnancy = false;
            Integer dueDate = null;
            Integer pregnancyEnd = null;
            Boolean isSuccessfulPregnancy = null;
            // A bitmask with bit i set once element i has been read; only bits 0 and 1 (start and
            // end) are checked afterwards.
            int seen = 0;
            boolean decoding = true;
            while (decoding) {
                // The decoder may give elements in any order; -1 (DECODE_DONE) ends the loop.
                int index = compositeDecoder.decodeElementIndex(descriptor2);
                switch (index) {
                    case -1:
                        decoding = false;
                        break;
                    case 0:
                        start = compositeDecoder.decodeIntElement(descriptor2, 0);
                        break;
                    case 1:
                        end = compositeDecoder.decodeIntElement(descriptor2, 1);
                        break;
                    case 2:
                        isPregnancy = compositeDecoder.decodeBooleanElement(descriptor2, 2);
                        break;
                    case 3:
                        // The current value is passed as the previous one, so if a key appears
                        // twice the later value wins.
                        dueDate = (Integer) compositeDecoder.decodeNullableSerializableElement(descriptor2, 3, IntSerializer.INSTANCE, dueDate);
                        break;
                    case 4:
                        pregnancyEnd = (Integer) compositeDecoder.decodeNullableSerializableElement(descriptor2, 4, IntSerializer.INSTANCE, pregnancyEnd);
                        break;
                    case 5:
                        isSuccessfulPregnancy = (Boolean) compositeDecoder.decodeNullableSerializableElement(descriptor2, 5, BooleanSerializer.INSTANCE, isSuccessfulPregnancy);
                        break;
                    // Any index outside the six elements aborts decoding.
                    default:
                        throw new UnknownFieldException(index);
                }
                // Skips the -1 that ended the loop, so no negative shift ever reaches the mask.
                if (index >= 0) {
                    seen |= 1 << index;
                }
            }
            compositeDecoder.endStructure(descriptor2);
            // For input holding start 3 and end 7, seen is 0b11 = 3 and decoding passes. With only
            // start it is 1, and 1 & 3 = 1 fails, so a missing-field error names end.
            if ((seen & 3) != 3) {
                PluginExceptionsKt.throwMissingFieldException(seen, 3, descriptor2);
            }
            return new CycleEntry(start, end, isPregnancy, dueDate, pregnancyEnd, isSuccessfulPregnancy);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // Listed in element-index order; the three optional boxed values get nullable wrappers
            // so that null is encodable.
            return new KSerializer[]{IntSerializer.INSTANCE, IntSerializer.INSTANCE, BooleanSerializer.INSTANCE, BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), BuiltinSerializersKt.getNullable(BooleanSerializer.INSTANCE)};
        }

        @Override
        public void serialize(Encoder encoder, CycleEntry value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor2);
            // start and end are always written because they are required on decoding.
            compositeEncoder.encodeIntElement(descriptor2, 0, value.start);
            compositeEncoder.encodeIntElement(descriptor2, 1, value.end);
            // A false isPregnancy is left out, and decoding restores that same false, so the round
            // trip is exact.
            if (compositeEncoder.shouldEncodeElementDefault(descriptor2, 2) || value.isPregnancy) {
                compositeEncoder.encodeBooleanElement(descriptor2, 2, value.isPregnancy);
            }
            if (compositeEncoder.shouldEncodeElementDefault(descriptor2, 3) || value.dueDate != null) {
                compositeEncoder.encodeNullableSerializableElement(descriptor2, 3, IntSerializer.INSTANCE, value.dueDate);
            }
            if (compositeEncoder.shouldEncodeElementDefault(descriptor2, 4) || value.pregnancyEnd != null) {
                compositeEncoder.encodeNullableSerializableElement(descriptor2, 4, IntSerializer.INSTANCE, value.pregnancyEnd);
            }
            if (compositeEncoder.shouldEncodeElementDefault(descriptor2, 5) || value.isSuccessfulPregnancy != null) {
                compositeEncoder.encodeNullableSerializableElement(descriptor2, 5, BooleanSerializer.INSTANCE, value.isSuccessfulPregnancy);
            }
            compositeEncoder.endStructure(descriptor2);
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            // CycleEntry has no type parameters, so the default implementation is enough.
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }
    }

    /**
     * The marker-taking constructor is only a way for the static Companion field to reach the
     * private one; its argument is ignored.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Always the same shared instance, so callers need not cache it.
         */
        public final KSerializer<CycleEntry> serializer() {
            return $serializer.INSTANCE;
        }

        private Companion() {
        }
    }
}
