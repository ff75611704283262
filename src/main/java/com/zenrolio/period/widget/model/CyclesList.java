/*
 * Wraps the recorded cycle entries and answers which entry a given day number falls in, which one
 * comes last and which one follows a given start. Each lookup is a full linear scan of the
 * unsorted list, so results depend on start values alone, except that a tie on start goes to the
 * entry met first. findPregnancy builds on findEntry, and findNextEntry gives the start at which a
 * found cycle ends. The nested serializer reads and writes the list with CycleEntry's serializer
 * for each element and fails if the key is missing.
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

/**
 * The recorded cycles, stored as {"cyclesList": [...]}, in any order. A day belongs to the cycle
 * with the latest start on or before it.
 */
@Serializable
public final class CyclesList {
    /**
     * The caller's list reference is kept as is, so later changes to that list show in every
     * lookup.
     */
    private final List<CycleEntry> cyclesList;
    public static final Companion Companion = new Companion(null);

    /**
     * A null list is rejected at once with an exception; an empty list is accepted.
     */
    public CyclesList(List<CycleEntry> cyclesList) {
        Intrinsics.checkNotNullParameter(cyclesList, "cyclesList");
        this.cyclesList = cyclesList;
    }

    public final boolean isEmpty() {
        return this.cyclesList.isEmpty();
    }

    /**
     * The entry with the latest start; null when there is none.
     */
    public final CycleEntry getLastEntry() {
        CycleEntry last = null;
        for (CycleEntry entry : this.cyclesList) {
            // The strict > keeps the earlier list position on equal starts. For starts 10, 40 and
            // 25 the result is the entry starting on 40.
            if (last == null || entry.getStart() > last.getStart()) {
                last = entry;
            }
        }
        return last;
    }

    /**
     * The cycle day belongs to: the entry with the latest start on or before it; null before the
     * first entry.
     */
    public final CycleEntry findEntry(int day) {
        CycleEntry found = null;
        for (CycleEntry entry : this.cyclesList) {
            // Only entries starting on or before day qualify, and the latest of those wins. With
            // starts 10, 40 and 25, day 30 gives 25, day 40 gives 40 and day 5 gives null.
            if (entry.getStart() <= day && (found == null || entry.getStart() > found.getStart())) {
                found = entry;
            }
        }
        return found;
    }

    /**
     * The entry that follows the one starting on start: the earliest later start; null for the
     * last one.
     */
    public final CycleEntry findNextEntry(int start) {
        CycleEntry found = null;
        for (CycleEntry entry : this.cyclesList) {
            // start need not match any entry; the result is the smallest start strictly above it.
            // With starts 10, 40 and 25, start 12 gives 25, start 25 gives 40 and start 40 gives
            // null.
            if (entry.getStart() > start && (found == null || entry.getStart() < found.getStart())) {
                found = entry;
            }
        }
        return found;
    }

    /**
     * The cycle day belongs to when it is a pregnancy; null otherwise.
     */
    public final CycleEntry findPregnancy(int day) {
        // A later plain entry hides an earlier pregnancy, because only the entry that owns the day
        // is examined.
        CycleEntry entry = findEntry(day);
        if (entry == null || !entry.isPregnancy()) {
            return null;
        }
        return entry;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // List equality depends on order, so two lists holding the same entries in different
        // orders are unequal, even though every lookup gives the same answers.
        return (obj instanceof CyclesList) && Intrinsics.areEqual(this.cyclesList, ((CyclesList) obj).cyclesList);
    }

    public int hashCode() {
        return this.cyclesList.hashCode();
    }

    public String toString() {
        return "CyclesList(cyclesList=" + this.cyclesList + ")";
    }

    public static final class $serializer implements GeneratedSerializer<CyclesList> {
        public static final $serializer INSTANCE;
        private static final PluginGeneratedSerialDescriptor descriptor;

        static {
            $serializer cyclesListSerializer = new $serializer();
            INSTANCE = cyclesListSerializer;
            // The single element is required.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.zenrolio.period.widget.model.CyclesList", cyclesListSerializer, 1);
            pluginGeneratedSerialDescriptor.addElement("cyclesList", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        // Public: the Kotlin serialization plugin constructs it where SettingsCache decodes a list.
        public $serializer() {
        }

        @Override
        public CyclesList deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor2);
            // Stays null until the element is read; when the key is absent the missing-field check
            // below throws before this null could reach the constructor.
            Object list = null;
            int seen = 0;
            while (true) {
                int index = compositeDecoder.decodeElementIndex(descriptor2);
                if (index == -1) {
                    break;
                }
                if (index != 0) {
                    throw new UnknownFieldException(index);
                }
                // Each element goes through CycleEntry's serializer, so each entry must carry
                // start and end or the whole list fails to decode.
                list = compositeDecoder.decodeSerializableElement(descriptor2, 0, new ArrayListSerializer<>(CycleEntry.$serializer.INSTANCE), list);
                seen |= 1;
            }
            compositeDecoder.endStructure(descriptor2);
            // seen can only be 0 or 1 here, and 0 means the cyclesList key never appeared.
            if (seen != 1) {
                PluginExceptionsKt.throwMissingFieldException(seen, 1, descriptor2);
            }
            return new CyclesList((List<CycleEntry>) list);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            return new KSerializer[]{new ArrayListSerializer<>(CycleEntry.$serializer.INSTANCE)};
        }

        @Override
        public void serialize(Encoder encoder, CyclesList value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor2);
            // The list is always written, even when empty, because the element is required on
            // decoding.
            compositeEncoder.encodeSerializableElement(descriptor2, 0, new ArrayListSerializer<>(CycleEntry.$serializer.INSTANCE), value.cyclesList);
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

        public final KSerializer<CyclesList> serializer() {
            return $serializer.INSTANCE;
        }

        private Companion() {
        }
    }
}
