/*
 * Immutable value that pairs a start and an end DayPosition with a confirmed flag and a
 * colour-change index. RegionFinder builds one for each run of days in a week row. equals,
 * hashCode and toString all cover the same four fields, so two regions built from equal inputs
 * compare equal and hash alike.
 */
package app.calendar;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CalendarRegion {
    private final int changeColorPosition;
    private final DayPosition end;
    private final boolean isConfirmedPeriod;
    private final DayPosition start;

    public CalendarRegion(DayPosition start, DayPosition end, boolean isConfirmedPeriod, int changeColorPosition) {
        Intrinsics.checkNotNullParameter(start, "start");
        Intrinsics.checkNotNullParameter(end, "end");
        this.start = start;
        this.end = end;
        this.isConfirmedPeriod = isConfirmedPeriod;
        this.changeColorPosition = changeColorPosition;
    }

    public final int getChangeColorPosition() {
        return this.changeColorPosition;
    }

    public final DayPosition getEnd() {
        return this.end;
    }

    public final DayPosition getStart() {
        return this.start;
    }

    public final boolean isConfirmedPeriod() {
        return this.isConfirmedPeriod;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CalendarRegion)) {
            return false;
        }
        CalendarRegion calendarRegion = (CalendarRegion) obj;
        if (!Intrinsics.areEqual(this.start, calendarRegion.start) || !Intrinsics.areEqual(this.end, calendarRegion.end) || this.isConfirmedPeriod != calendarRegion.isConfirmedPeriod || this.changeColorPosition != calendarRegion.changeColorPosition) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier hash, with the boolean counted as 1 or 0. Changing any
        // single field therefore normally changes the result.
        int hashCode = ((this.start.hashCode() * 31) + this.end.hashCode()) * 31;
        boolean confirmed = this.isConfirmedPeriod;
        int confirmedHash = 0;
        if (confirmed) {
            confirmedHash = 1;
        }
        return ((hashCode + confirmedHash) * 31) + this.changeColorPosition;
    }

    @Override
    public String toString() {
        DayPosition startPosition = this.start;
        DayPosition endPosition = this.end;
        return "CalendarRegion(start=" + startPosition + ", end=" + endPosition + ", isConfirmedPeriod=" + this.isConfirmedPeriod + ", changeColorPosition=" + this.changeColorPosition + ")";
    }

    /**
     * Defaults constructor: bit 4 of defaultsMask replaces isConfirmedPeriod with false, and bit 8
     * replaces changeColorPosition with -1. RegionFinder passes 12 (4 | 8), so both defaults apply
     * and the false and 0 it also passes are ignored.
     */
    public CalendarRegion(DayPosition start, DayPosition end, boolean isConfirmedPeriod, int changeColorPosition, int defaultsMask, DefaultConstructorMarker defaultConstructorMarker) {
        this(start, end, (defaultsMask & 4) != 0 ? false : isConfirmedPeriod, (defaultsMask & 8) != 0 ? -1 : changeColorPosition);
    }
}
