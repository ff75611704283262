/*
 * Converts between Dates and integer day numbers, and formats dates, day counts and elapsed spans
 * for display. All methods are static, and the shared instance holds no state. Day numbers come
 * from daysBetween, measured from a local-midnight epoch; toDate and addDays convert back.
 * todayNumber and today honour the override, so code that must follow the debug setting should use
 * them instead of new Date(). The int overloads are plain arithmetic on day numbers.
 */
package app.calendar;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.text.format.DateFormat;

import com.brc.PeriodTrackerDiary.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Calendar-day arithmetic in the device's time zone. A day difference counts calendar days, so a
 * daylight-saving shift in between does not change it. A day number counts calendar days from
 * 1 January 1970, as {@link #currentNoteKey} does.
 */
public final class DateMath {
    /**
     * One day in milliseconds, used only to turn an offset-adjusted difference into a count of
     * days.
     */
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;
    public static final DateMath instance = new DateMath();
    /**
     * Day number that stands for today while set (a debug setting); null means the real today.
     */
    private static Integer todayOverride;

    private DateMath() {
    }

    /**
     * Midnight of the date's day in the default zone, as a fresh Calendar the caller may change.
     */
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
        // Adding the zone and DST offsets moves each local midnight to the same value as UTC
        // midnight of that date. On a spring-forward day the local midnights are 23 h apart; once
        // the offsets are added they are 24 h apart, so the result is one day.
        long utcStart = start.getTimeInMillis() + start.get(Calendar.ZONE_OFFSET) + start.get(Calendar.DST_OFFSET);
        long utcEnd = end.getTimeInMillis() + end.get(Calendar.ZONE_OFFSET) + end.get(Calendar.DST_OFFSET);
        // Rounding absorbs any leftover offset; a negative span gives a negative count, e.g. -2.0
        // days gives -2.
        return (int) Math.round((utcEnd - utcStart) / (double) DAY_MILLIS);
    }

    /**
     * The same time of day, {@code days} calendar days later (earlier when negative).
     */
    public static Date addDays(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.add keeps the wall-clock time, so across a DST change the result is not exactly
        // days times 24 h away.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    /**
     * Key of today's entry in a notification's notes: the day number of today, counted in
     * calendar days from 1 January 1970.
     */
    public static int currentNoteKey() {
        // Unlike todayNumber, this ignores todayOverride and always uses the real date.
        Calendar epoch = Calendar.getInstance();
        // clear() resets every field, so the epoch is local midnight with no time carried over
        // from now.
        epoch.clear();
        epoch.set(1970, Calendar.JANUARY, 1);
        return daysBetween(epoch.getTime(), new Date());
    }

    private static Date epoch() {
        Calendar epoch = Calendar.getInstance();
        epoch.clear();
        epoch.set(1970, Calendar.JANUARY, 1);
        return epoch.getTime();
    }

    /**
     * Pass null to go back to the real date.
     */
    public static void setTodayOverride(Integer dayNumber) {
        todayOverride = dayNumber;
    }

    /**
     * The day number of {@code date}.
     */
    public static int toDayNumber(Date date) {
        return daysBetween(epoch(), date);
    }

    /**
     * The start of the day with that day number.
     */
    public static Date toDate(int dayNumber) {
        // addDays keeps the epoch's midnight, so day 1 gives 2 January 1970 at 00:00 local time.
        return addDays(epoch(), dayNumber);
    }

    /**
     * Today's day number, or the override while one is set.
     */
    public static int todayNumber() {
        return todayOverride != null ? todayOverride.intValue() : toDayNumber(new Date());
    }

    /**
     * The start of today (of the overriding day while one is set).
     */
    public static Date today() {
        return toDate(todayNumber());
    }

    /**
     * Unlike the Date overload, this only subtracts: daysBetween(10, 7) is -3.
     */
    public static int daysBetween(int fromDay, int toDay) {
        return toDay - fromDay;
    }

    public static int plusDays(int dayNumber, int days) {
        return dayNumber + days;
    }

    public static int minusDays(int dayNumber, int days) {
        return dayNumber - days;
    }

    /**
     * Formats {@code date} with the locale's best pattern for the skeleton, e.g. "MMMd" gives
     * "Mar 5" in English and "5 mars" in French.
     */
    public static String formatDate(Date date, String skeleton, Locale locale) {
        // A new formatter on each call, so concurrent callers share no SimpleDateFormat.
        return new SimpleDateFormat(DateFormat.getBestDateTimePattern(locale, skeleton), locale).format(date);
    }

    /**
     * A count of days in words, e.g. "1 day", "5 days".
     */
    public static String formatDayCount(Context context, int days) {
        // days both picks the plural form and fills in the number.
        return context.getResources().getQuantityString(R.plurals.widget_days, days, days);
    }

    /**
     * The time from {@code from} to {@code to} in whole years, months and days, leaving out the
     * units that are zero, e.g. "1 year 2 days"; "0 days" when both fall on one day.
     */
    public static String formatElapsed(Resources resources, Date from, Date to) {
        Calendar start = startOfDay(from);
        Calendar end = startOfDay(to);
        // For 15 Jan 2023 to 10 Mar 2024 this gives 14 months, lowered to 13 below because the
        // 10th comes before the 15th.
        int months = (end.get(Calendar.YEAR) - start.get(Calendar.YEAR)) * 12 + end.get(Calendar.MONTH) - start.get(Calendar.MONTH);
        // A month is whole only once its day of month is reached.
        if (end.get(Calendar.DAY_OF_MONTH) < start.get(Calendar.DAY_OF_MONTH)) {
            months--;
        }
        // Calendar clamps the day of the month, e.g. 31 Jan plus one month lands on 28 or 29 Feb.
        // In the example, 15 Jan 2023 plus 13 months is 15 Feb 2024, leaving 24 days to 10 Mar
        // 2024.
        start.add(Calendar.MONTH, months);
        int days = daysBetween(start.getTime(), end.getTime());
        List<String> parts = new ArrayList<>();
        // Whole years are months / 12 and the remainder is months % 12, so 13 months gives "1 year
        // 1 month", and the example ends as "1 year 1 month 24 days".
        if (months / 12 > 0) {
            parts.add(resources.getQuantityString(R.plurals.widget_years, months / 12, months / 12));
        }
        if (months % 12 > 0) {
            parts.add(resources.getQuantityString(R.plurals.widget_months, months % 12, months % 12));
        }
        // The day part is added when it is nonzero or when nothing else was added, so the result
        // is never empty.
        if (days > 0 || parts.isEmpty()) {
            parts.add(resources.getQuantityString(R.plurals.widget_days, days, days));
        }
        return TextUtils.join(" ", parts);
    }
}
