/*
 * Splits a seven-day row of DayDetails into CalendarRegion spans for drawing. Both finders walk
 * indices 0 to 6 once and open a region at index 0 or at a marked start day. A region closes on
 * the day before the first day outside the run or before a new start, and one still open after
 * index 6 is closed there. The list must hold at least seven entries.
 */
package app.calendar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.IntIterator;

import kotlin.jvm.internal.Intrinsics;

public final class RegionFinder {
    public static final RegionFinder instance = new RegionFinder();

    private RegionFinder() {
    }

    private final boolean isRegionStart(DayDetails dayDetails) {
        // Counts a region as started when its countdown is 0 or less, which includes the -1
        // default. The day must also come before today, or be today's day (isCurrentCycle) flagged
        // as an entry's end.
        return dayDetails.getDaysUntil() <= 0 && (dayDetails.getDay() < DateMath.instance.todayNumber() || (dayDetails.isCurrentCycle() && dayDetails.isEnd()));
    }

    private final boolean isConfirmedStart(DayDetails dayDetails) {
        return dayDetails.isCurrentCycle() && dayDetails.isInRange() && dayDetails.getDaysUntil() <= 0;
    }

    /**
     * A run of isPeriod or isFertile days opens only at index 0 or at an isPeriodEdge day, so a
     * run entering mid-row without an edge yields no region. Example: an edge at 2, flags on 3 and
     * 4 and none on 5 give one region from 2 to 4.
     */
    public final List<CalendarRegion> findPeriodRegions(List<DayDetails> daysDetails) {
        Intrinsics.checkNotNullParameter(daysDetails, "daysDetails");
        List<CalendarRegion> regions = new ArrayList<>();
        int start = (daysDetails.get(0).isPeriod() || daysDetails.get(0).isFertile()) ? 0 : -1;
        Iterator<Integer> it = new kotlin.ranges.IntRange(1, 6).iterator();
        while (it.hasNext()) {
            int i = ((IntIterator) it).nextInt();
            if (((!daysDetails.get(i).isPeriod() && !daysDetails.get(i).isFertile()) || daysDetails.get(i).isPeriodEdge()) && start != -1) {
                // Mask 12 makes every period region unconfirmed, with colour position -1.
                regions.add(new CalendarRegion(new DayPosition(start, daysDetails.get(start).isPeriodEdge()), new DayPosition(i - 1, daysDetails.get(i - 1).isPeriodMiddle()), false, 0, 12, null));
                start = -1;
            }
            if (daysDetails.get(i).isPeriodEdge()) {
                start = i;
            }
        }
        if (start != -1) {
            regions.add(new CalendarRegion(new DayPosition(start, daysDetails.get(start).isPeriodEdge()), new DayPosition(6, daysDetails.get(6).isPeriodMiddle()), false, 0, 12, null));
        }
        return regions;
    }

    public final List<CalendarRegion> findCycleRegions(List<DayDetails> daysDetails) {
        Intrinsics.checkNotNullParameter(daysDetails, "daysDetails");
        int start = -1;
        // Index of the latest day in the open run that passes isConfirmedStart; it is stored as
        // the region's changeColorPosition.
        int confirmed = -1;
        List<CalendarRegion> regions = new ArrayList<>();
        if (daysDetails.get(0).isInRange()) {
            start = 0;
            if (instance.isConfirmedStart(daysDetails.get(0))) {
                confirmed = 0;
            }
        }
        Iterator<Integer> it = new kotlin.ranges.IntRange(1, 6).iterator();
        while (it.hasNext()) {
            int i = ((IntIterator) it).nextInt();
            if ((!daysDetails.get(i).isInRange() || daysDetails.get(i).isStart()) && start != -1) {
                regions.add(new CalendarRegion(new DayPosition(start, daysDetails.get(start).isStart()), new DayPosition(i - 1, daysDetails.get(i - 1).isEnd()), instance.isRegionStart(daysDetails.get(start)), confirmed));
                start = -1;
                confirmed = -1;
            }
            if (daysDetails.get(i).isStart()) {
                start = i;
            }
            if (instance.isConfirmedStart(daysDetails.get(i))) {
                confirmed = i;
            }
        }
        if (start != -1) {
            regions.add(new CalendarRegion(new DayPosition(start, daysDetails.get(start).isStart()), new DayPosition(6, daysDetails.get(6).isEnd()), isRegionStart(daysDetails.get(start)), confirmed));
        }
        return regions;
    }
}
