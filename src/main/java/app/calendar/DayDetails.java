/*
 * Mutable per-day record that DayDetailsFactory fills through setters and RegionFinder reads
 * through getters and is-methods. Integer fields start at -1, meaning not computed for this day,
 * and boolean flags start false. The factory sets only the fields that apply to a day, so most
 * days keep several -1 values, and readers must treat -1 as absent rather than as a count.
 */
package app.calendar;

public final class DayDetails {
    /**
     * For days inside a pregnancy entry, holds the days from this day to the due date, or -1 when
     * there is no due date.
     */
    private int cycleLength;
    private int day;
    /**
     * Days since the pregnancy entry's start; week and weekday are its quotient and remainder by
     * 7.
     */
    private int dayOfCycle;
    private boolean isConfirmedDay;
    /**
     * Set to 1, 2 or 3 by pregnancy week: weeks up to 12, weeks 13 to 27, and later weeks.
     */
    private int colorLevel;
    private boolean isCurrentCycle;
    private boolean isEnd;
    private boolean isFertile;
    private boolean isInRange;
    /**
     * 1-based position within the day's entry, so 1 on its start day. For an open projected cycle
     * it counts instead from the last recorded start.
     */
    private int cyclePosition;
    /**
     * Set for days in recorded cycles on or after the last start; daysUntil uses the same formula
     * for open projected cycles, so at most one of the two is set per day.
     */
    private int daysRemaining;
    /**
     * Days from this day to the estimated ovulation day, set only when the day comes before it.
     */
    private int daysSince;
    private int lastDay;
    /**
     * Days from this day to the first day of the window around ovulation, set only before that
     * day.
     */
    private int offsetStart;
    /**
     * isPeriod, isPeriodEdge and isPeriodMiddle are set for days in the window around the
     * estimated ovulation day: the edge flag on the window's first day and the middle flag on its
     * last.
     */
    private boolean isPeriod;
    private boolean isPeriodEdge;
    /**
     * Days since a recorded pregnancy end, set only for days after that end.
     */
    private int periodDay;
    /**
     * True when the day falls in a cycle projected forward that has no recorded entry yet.
     */
    private boolean isOpen;
    private boolean isStart;
    private boolean isPeriodMiddle;
    private boolean isPredicted;
    private int week;
    private int weekday;
    private boolean isToday;
    private int daysUntil;

    /**
     * Keeps every -1 default from the no-argument constructor and replaces only day.
     */
    public DayDetails(int day) {
        this();
        this.day = day;
    }

    /**
     * Sets the -1 sentinel on each int field; the booleans rely on Java's false default.
     */
    public DayDetails() {
        this.day = -1;
        this.offsetStart = -1;
        this.lastDay = -1;
        this.daysUntil = -1;
        this.daysSince = -1;
        this.daysRemaining = -1;
        this.cyclePosition = -1;
        this.dayOfCycle = -1;
        this.week = -1;
        this.weekday = -1;
        this.colorLevel = -1;
        this.cycleLength = -1;
        this.periodDay = -1;
    }

    public final void setOffsetStart(int offsetStart) {
        this.offsetStart = offsetStart;
    }

    public final void setDaysRemaining(int daysRemaining) {
        this.daysRemaining = daysRemaining;
    }

    public final void setDaysSince(int daysSince) {
        this.daysSince = daysSince;
    }

    public final void setPredicted(boolean isPredicted) {
        this.isPredicted = isPredicted;
    }

    public final void setPeriod(boolean isPeriod) {
        this.isPeriod = isPeriod;
    }

    public final void setPeriodEdge(boolean isPeriodEdge) {
        this.isPeriodEdge = isPeriodEdge;
    }

    public final void setStart(boolean isStart) {
        this.isStart = isStart;
    }

    public final void setOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }

    public final void setPeriodMiddle(boolean isPeriodMiddle) {
        this.isPeriodMiddle = isPeriodMiddle;
    }

    public final void setEnd(boolean isEnd) {
        this.isEnd = isEnd;
    }

    public final void setFertile(boolean isFertile) {
        this.isFertile = isFertile;
    }

    public final void setInRange(boolean isInRange) {
        this.isInRange = isInRange;
    }

    public final void setToday(boolean isToday) {
        this.isToday = isToday;
    }

    public final void setCurrentCycle(boolean isCurrentCycle) {
        this.isCurrentCycle = isCurrentCycle;
    }

    public final void setColorLevel(int colorLevel) {
        this.colorLevel = colorLevel;
    }

    public final void setWeek(int week) {
        this.week = week;
    }

    public final int getPeriodDay() {
        return this.periodDay;
    }

    public final int getDay() {
        return this.day;
    }

    public final int getDayOfCycle() {
        return this.dayOfCycle;
    }

    public final int getDaysUntil() {
        return this.daysUntil;
    }

    public final int getCycleLength() {
        return this.cycleLength;
    }

    public final int getDaysRemaining() {
        return this.daysRemaining;
    }

    public final int getDaysSince() {
        return this.daysSince;
    }

    public final int getWeek() {
        return this.week;
    }

    public final boolean isPeriod() {
        return this.isPeriod;
    }

    public final boolean isPeriodEdge() {
        return this.isPeriodEdge;
    }

    public final boolean isStart() {
        return this.isStart;
    }

    public final boolean isOpen() {
        return this.isOpen;
    }

    public final boolean isPeriodMiddle() {
        return this.isPeriodMiddle;
    }

    public final boolean isEnd() {
        return this.isEnd;
    }

    public final boolean isFertile() {
        return this.isFertile;
    }

    public final boolean isInRange() {
        return this.isInRange;
    }

    public final boolean isToday() {
        return this.isToday;
    }

    public final boolean isCurrentCycle() {
        return this.isCurrentCycle;
    }

    public final void setPeriodDay(int periodDay) {
        this.periodDay = periodDay;
    }

    public final void setConfirmedDay(boolean isConfirmedDay) {
        this.isConfirmedDay = isConfirmedDay;
    }

    public final void setCyclePosition(int cyclePosition) {
        this.cyclePosition = cyclePosition;
    }

    public final void setLastDay(int lastDay) {
        this.lastDay = lastDay;
    }

    public final void setDayOfCycle(int dayOfCycle) {
        this.dayOfCycle = dayOfCycle;
    }

    public final void setWeekday(int weekday) {
        this.weekday = weekday;
    }

    public final void setDaysUntil(int daysUntil) {
        this.daysUntil = daysUntil;
    }

    public final void setCycleLength(int cycleLength) {
        this.cycleLength = cycleLength;
    }
}
