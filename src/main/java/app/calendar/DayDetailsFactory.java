/*
 * Builds one DayDetails for a day number from the recorded cycle entries and the settings. A day
 * inside a pregnancy entry gets its pregnancy fields first. The method then picks the entry the
 * day belongs to, either a recorded one or a cycle projected forward from the last start by
 * cycleLength, and fills in position, range and countdown fields. Last, it estimates an ovulation
 * day and a window around it: forward from the entry start for current or projected cycles, and
 * backward from the next entry's start for past ones. No state is kept between calls.
 */
package app.calendar;

import com.zenrolio.period.widget.model.CycleEntry;
import com.zenrolio.period.widget.model.CyclesList;
import com.zenrolio.period.widget.model.Settings;

import kotlin.jvm.internal.Intrinsics;

public final class DayDetailsFactory {
    public static final DayDetailsFactory instance = new DayDetailsFactory();

    private DayDetailsFactory() {
    }

    public final DayDetails createDayDetails(int day, CyclesList cycleEntries, Settings settings) {
        Intrinsics.checkNotNullParameter(cycleEntries, "cycleEntries");
        Intrinsics.checkNotNullParameter(settings, "settings");
        DayDetails details = new DayDetails(day);
        CycleEntry cycleEntry = cycleEntries.findPregnancy(day);
        if (cycleEntry != null) {
            // A day after a recorded pregnancy end gets only periodDay. Days up to and including
            // that end take the pregnancy branch.
            boolean confirmed = cycleEntry.getPregnancyEnd() != null;
            if (confirmed && day > cycleEntry.getPregnancyEnd().intValue()) {
                details.setPeriodDay(DateMath.instance.daysBetween(cycleEntry.getPregnancyEnd().intValue(), day));
            } else {
                details.setToday(true);
                int dayOfCycle = DateMath.instance.daysBetween(cycleEntry.getStart(), day);
                details.setDayOfCycle(dayOfCycle);
                // Example: dayOfCycle 90 gives week 12 and weekday 6, so colorLevel 1; dayOfCycle
                // 91 gives week 13 and colorLevel 2.
                details.setWeek(dayOfCycle / 7);
                details.setWeekday(dayOfCycle % 7);
                if (cycleEntry.getPregnancyEnd() == null) {
                    Integer dueDate = cycleEntry.getDueDate();
                    details.setPredicted(dueDate != null && dueDate.intValue() == day);
                } else {
                    Integer pregnancyEnd = cycleEntry.getPregnancyEnd();
                    details.setConfirmedDay(pregnancyEnd != null && pregnancyEnd.intValue() == day);
                }
                if (details.getWeek() <= 12) {
                    details.setColorLevel(1);
                } else if (details.getWeek() <= 27) {
                    details.setColorLevel(2);
                } else {
                    details.setColorLevel(3);
                }
                Integer num = null;
                Integer dueDate = cycleEntry.getDueDate();
                if (dueDate != null) {
                    num = Integer.valueOf(DateMath.instance.daysBetween(day, dueDate.intValue()));
                }
                details.setCycleLength(num != null ? num.intValue() : -1);
            }
        }
        if (day == DateMath.instance.todayNumber()) {
            details.setCurrentCycle(true);
        }
        if (cycleEntries.isEmpty()) {
            return details;
        }
        int cycleLength = settings.getCLength();
        CycleEntry lastEntry = cycleEntries.getLastEntry();
        CycleEntry currentEntry;
        // Days before plusDays(last start, cycleLength) are looked up among the recorded entries;
        // later days are projected.
        if (lastEntry == null || day < DateMath.instance.plusDays(lastEntry.getStart(), cycleLength)) {
            currentEntry = cycleEntries.findEntry(day);
        } else {
            if (lastEntry.isPregnancy()) {
                return details;
            }
            int periodLength = settings.getAveragePLength();
            // Steps back to the start of the projected cycle that holds day. With cycleLength 28
            // and a 60-day offset from the last start, 60 % 28 = 4, so firstDay is minusDays(day,
            // 4). For periodLength 5, lastDay is plusDays(firstDay, 4).
            int firstDay = DateMath.instance.minusDays(day, DateMath.instance.daysBetween(lastEntry.getStart(), day) % cycleLength);
            int lastDay = DateMath.instance.plusDays(firstDay, periodLength - 1);
            // A projected start that does not pass the last recorded end would overlap that entry,
            // so the recorded entries are searched instead.
            if (firstDay <= lastEntry.getEnd()) {
                currentEntry = cycleEntries.findEntry(day);
            } else {
                // predicted entry that is not recorded yet
                details.setOpen(true);
                currentEntry = new CycleEntry(firstDay, lastDay);
            }
        }
        if (currentEntry == null) {
            return details;
        }
        // For days that took the pregnancy branch, an open projected cycle stops here and leaves
        // the cycle fields at -1.
        if (details.isToday() && details.isOpen()) {
            return details;
        }
        // Recorded entries count from 1 on their start day. Open cycles get -1 here and are filled
        // from the last start further down.
        details.setCyclePosition(details.isOpen() ? -1 : DateMath.instance.daysBetween(currentEntry.getStart(), day) + 1);
        details.setInRange(currentEntry.contains(day));
        if (details.isInRange()) {
            details.setLastDay(DateMath.instance.daysBetween(currentEntry.getStart(), day) + 1);
            details.setStart(day == currentEntry.getStart());
            details.setEnd(day == currentEntry.getEnd());
        }
        if (day >= lastEntry.getStart()) {
            // Example: cycleLength 28 and a day 27 days after the last start give daysSinceStart
            // 28 and a countdown of 1.
            int daysSinceStart = DateMath.instance.daysBetween(lastEntry.getStart(), day) + 1;
            if (details.isOpen()) {
                // Zero on the first predicted start and negative after it. RegionFinder treats
                // values of 0 or less as started.
                details.setDaysUntil((cycleLength - daysSinceStart) + 1);
                details.setCyclePosition(DateMath.instance.daysBetween(lastEntry.getStart(), day) + 1);
            } else {
                details.setDaysRemaining((cycleLength - daysSinceStart) + 1);
            }
        }
        int lutealLength = settings.getLuthealLength();
        // With cycleLength 28 and lutealLength 14, follicularLength is 14. Ovulation then falls 14
        // days after the entry start, and the window covers days 9 to 15 after it.
        int follicularLength = cycleLength - lutealLength;
        int ovulationDay = 0;
        int fertileStart = 0;
        int fertileEnd = 0;
        if (day >= lastEntry.getStart() || currentEntry.isPregnancy()) {
            ovulationDay = DateMath.instance.plusDays(currentEntry.getStart(), follicularLength);
            fertileStart = DateMath.instance.plusDays(currentEntry.getStart(), follicularLength - 5);
            fertileEnd = DateMath.instance.plusDays(currentEntry.getStart(), follicularLength + 1);
        } else {
            // past cycle: count back from the start of the following entry
            CycleEntry nextEntry = cycleEntries.findNextEntry(currentEntry.getStart());
            // Without a following entry, the three values stay at 0.
            if (nextEntry != null) {
                ovulationDay = DateMath.instance.minusDays(nextEntry.getStart(), lutealLength);
                fertileStart = DateMath.instance.minusDays(ovulationDay, 5);
                fertileEnd = DateMath.instance.plusDays(ovulationDay, 1);
            }
        }
        // The ovulation day sets only the fertile flag. Every other day in the window sets
        // isPeriod, plus the edge flag on its first day or the middle flag on its last.
        if (day == ovulationDay) {
            details.setFertile(true);
        } else if (fertileStart <= day && day <= fertileEnd) {
            details.setPeriod(true);
            if (day == fertileStart) {
                details.setPeriodEdge(true);
            } else if (day == fertileEnd) {
                details.setPeriodMiddle(true);
            }
        }
        if (day < ovulationDay) {
            details.setDaysSince(DateMath.instance.daysBetween(day, ovulationDay));
        }
        if (day < fertileStart) {
            details.setOffsetStart(DateMath.instance.daysBetween(day, fertileStart));
        }
        return details;
    }
}
