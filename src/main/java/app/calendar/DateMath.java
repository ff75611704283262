package app.calendar;

import java.util.Calendar;
import java.util.Date;

/**
 * Calendar-day arithmetic in the device's time zone. A day difference counts calendar days, so a
 * daylight-saving shift in between does not change it.
 */
public final class DateMath {
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private DateMath() {
    }

    private static Calendar startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /**
     * The start of the current day: repeating dates are moved by whole periods toward it.
     */
    public static Date referenceDate() {
        return startOfDay(new Date()).getTime();
    }

    /**
     * Calendar days from the day of {@code from} to the day of {@code to}; negative when
     * {@code to} is earlier. The times of day are ignored.
     */
    public static int daysBetween(Date from, Date to) {
        Calendar start = startOfDay(from);
        Calendar end = startOfDay(to);
        long utcStart = start.getTimeInMillis() + start.get(Calendar.ZONE_OFFSET) + start.get(Calendar.DST_OFFSET);
        long utcEnd = end.getTimeInMillis() + end.get(Calendar.ZONE_OFFSET) + end.get(Calendar.DST_OFFSET);
        return (int) Math.round((utcEnd - utcStart) / (double) DAY_MILLIS);
    }

    /**
     * The same time of day, {@code days} calendar days later (earlier when negative).
     */
    public static Date addDays(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    /**
     * Key of today's entry in a notification's notes: the day number of today, counted in
     * calendar days from 1 January 1970.
     */
    public static int currentNoteKey() {
        Calendar epoch = Calendar.getInstance();
        epoch.clear();
        epoch.set(1970, Calendar.JANUARY, 1);
        return daysBetween(epoch.getTime(), new Date());
    }
}
