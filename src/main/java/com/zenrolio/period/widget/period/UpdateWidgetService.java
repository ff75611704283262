/*
 * Renders the home-screen widgets off the main thread. PeriodWidgetProvider.onUpdate enqueues an
 * intent carrying widget ids through UpdateWidgetCompanion.enqueueWork. For each id, onHandleWork
 * loads cycles and settings from SettingsCache, builds a theme and a rounded header image, and
 * fills a RemoteViews with one of four contents: a plain cover when data is missing, a premium
 * cover, a pregnancy summary, or a seven-day period calendar drawn into a bitmap. The branches
 * swap their own layout into widget_content. onHandleWork then attaches shared click intents,
 * except on the premium path, which sets its own, and pushes the views to AppWidgetManager.
 */
package com.zenrolio.period.widget.period;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.JobIntentService;
import androidx.core.content.ContextCompat;

import app.flutter.AnonymizedAssetsProvider;
import app.calendar.CalendarPainter;
import app.calendar.CalendarRegion;
import app.calendar.DateMath;
import app.calendar.DayDetails;
import app.calendar.DayDetailsFactory;
import app.calendar.RegionFinder;
import app.config2.AppTheme;
import app.util3.LocaleWrapper;
import app.util3.PendingIntentFlags;
import app.widget.WidgetUpdater;
import analytics.params.AnalyticsLogger;
import cache.SettingsCache;

import com.brc.PeriodTrackerDiary.R;
import com.zenrolio.period.activity.MainActivity;
import com.zenrolio.period.widget.model.CycleEntry;
import com.zenrolio.period.widget.model.CyclesList;
import com.zenrolio.period.widget.model.DebugSettings;
import com.zenrolio.period.widget.model.Settings;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

/**
 * A worker, implemented as JobIntentService, to do heavy lifting for a period widget
 */
public final class UpdateWidgetService extends JobIntentService {
    public static final UpdateWidgetCompanion Companion = new UpdateWidgetCompanion(null);

    /**
     * Shows or hides the four pregnancy text views together. Callers pass 0 (View.VISIBLE) or
     * View.GONE.
     */
    private final void setPregnancyViewsVisibility(RemoteViews views, int visibility) {
        views.setViewVisibility(R.id.pregnancy_today_label_text_view, visibility);
        views.setViewVisibility(R.id.pregnancy_today_text_view, visibility);
        views.setViewVisibility(R.id.pregnancy_due_date_text_view, visibility);
        views.setViewVisibility(R.id.pregnancy_due_date_label_text_view, visibility);
    }

    /**
     * Fallback used when settings or cycles are missing or empty. It puts the cover layout into
     * widget_content and, having no settings to localize by, takes its strings from the service's
     * own resources.
     */
    private final void showCalendarCover(RemoteViews views, AppTheme theme) {
        views.removeAllViews(R.id.widget_content);
        views.addView(
                R.id.widget_content,
                new RemoteViews(getApplicationContext().getPackageName(), R.layout.layout_appwidget_calendar_cover)
        );
        views.setTextViewText(R.id.widget_header_text_view, getString(R.string.app_name));
        views.setTextColor(R.id.widget_header_text_view, ContextCompat.getColor(this, theme.getPrimaryColor()));
        views.setViewVisibility(R.id.widget_header_label_image_view, View.GONE);
        views.setTextViewText(R.id.widget_tap_to_log_text_view, getString(R.string.widget_enter_details));
    }

    private final void drawPeriodCalendar(
            Context context,
            RemoteViews views,
            int width,
            AppTheme theme,
            CyclesList cycles,
            Settings settings
    ) {
        // The width arrives in dp and is scaled by the system display density into pixels, and the
        // bitmap is one eighth as tall. Any pixel width below 8 makes the height 0, which
        // Bitmap.createBitmap rejects, so the error is logged and the method returns before
        // widget_content is touched. For example, 250 dp at density 2.0 gives 500 by 62 pixels.
        float density = Resources.getSystem().getDisplayMetrics().density;
        if (MathKt.roundToInt((float) width * density) == 0 || MathKt.roundToInt((float) width * density) / 8 == 0) {
            AnalyticsLogger.logError("PT-3900", new IllegalArgumentException("width and height must be > 0"));
            return;
        }

        views.removeAllViews(R.id.widget_content);
        views.addView(
                R.id.widget_content,
                new RemoteViews(getApplicationContext().getPackageName(), R.layout.layout_appwidget_calendar_period)
        );
        views.setTextViewText(R.id.widget_header_text_view, context.getString(R.string.app_name));
        views.setTextColor(R.id.widget_header_text_view, ContextCompat.getColor(this, theme.getPrimaryColor()));
        views.setViewVisibility(R.id.widget_header_label_image_view, View.GONE);

        // One week starting with yesterday
        List<Date> week = new ArrayList<>(7);
        // Offset i - 1 makes index 0 yesterday, index 1 today and index 6 five days ahead. That
        // index is the column used for the bitmap, the text views and weekDetails.
        for (int i = 0; i < 7; i++) {
            DateMath dateMath = DateMath.instance;
            week.add(dateMath.addDays(dateMath.today(), i - 1));
        }

        // The size hint comes out as 7 because week is a collection. Each entry is the DayDetails
        // for the day at the same index.
        List<DayDetails> weekDetails = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(week, 10));
        for (Date date : week) {
            weekDetails.add(DayDetailsFactory.instance.createDayDetails(DateMath.instance.toDayNumber(date), cycles, settings));
        }

        Bitmap bitmap = Bitmap.createBitmap(
                MathKt.roundToInt((float) width * density),
                MathKt.roundToInt((float) width * density) / 8,
                Bitmap.Config.ARGB_8888
        );
        Canvas canvas = new Canvas(bitmap);
        int todayColor = ContextCompat.getColor(context, R.color.calendar_today_color);
        int periodColor = ContextCompat.getColor(context, R.color.calendar_period_color);
        int ovulationColor = ContextCompat.getColor(context, R.color.calendar_ovulation_color);
        int fertileColor = ContextCompat.getColor(context, R.color.calendar_fertile_color);
        // Fertile ranges are painted only when getDisplayFertility() is 1. They are painted before
        // the cycle regions, so those regions are drawn over them.
        if (settings.getDisplayFertility() == 1) {
            for (CalendarRegion region : RegionFinder.instance.findPeriodRegions(weekDetails)) {
                // Adding 1.0 to the end index makes a range cover its last column. For example,
                // start 2 and end 4 paint from 2.0 to 5.0, which is three days.
                CalendarPainter.instance.drawRange(canvas, fertileColor, region.getStart().getIndex(),
                        region.getEnd().getIndex() + 1.0F, region.getStart().isRounded(), region.getEnd().isRounded());
            }
        }
        for (CalendarRegion region : RegionFinder.instance.findCycleRegions(weekDetails)) {
            // A filled region is filled up to its filled end index (-1: throughout) and outlined after it
            if (region.isConfirmedPeriod() && region.getChangeColorPosition() == -1) {
                CalendarPainter.instance.drawRange(canvas, periodColor, region.getStart().getIndex(),
                        region.getEnd().getIndex() + 1.0F, region.getStart().isRounded(), region.getEnd().isRounded());
                continue;
            }
            if (region.isConfirmedPeriod()) {
                CalendarPainter painter = CalendarPainter.instance;
                // The fill stops halfway through the change column and the outline starts there,
                // with both inner ends square. For example, start 1, change 3 and end 5 fill 1.0
                // to 3.5 and outline 3.5 to 6.0.
                painter.drawRange(canvas, periodColor, region.getStart().getIndex(),
                        region.getChangeColorPosition() + 0.5F, region.getStart().isRounded(), false);
                painter.drawRangeOutline(canvas, periodColor, region.getChangeColorPosition() + 0.5F,
                        region.getEnd().getIndex() + 1.0F, false, region.getEnd().isRounded());
                continue;
            }
            // Regions that are not confirmed periods are only outlined, across their full span.
            CalendarPainter.instance.drawRangeOutline(canvas, periodColor, region.getStart().getIndex(),
                    region.getEnd().getIndex() + 1.0F, region.getStart().isRounded(), region.getEnd().isRounded());
        }

        // Both id lists run in column order, so get(i) matches week.get(i) and weekDetails.get(i).
        List<Integer> weekdayViews = CollectionsKt.listOf(
                R.id.weekday_1_text_view, R.id.weekday_2_text_view, R.id.weekday_3_text_view,
                R.id.weekday_4_text_view, R.id.weekday_5_text_view, R.id.weekday_6_text_view,
                R.id.weekday_7_text_view);
        List<Integer> dayViews = CollectionsKt.listOf(
                R.id.day_1_text_view, R.id.day_2_text_view, R.id.day_3_text_view, R.id.day_4_text_view,
                R.id.day_5_text_view, R.id.day_6_text_view, R.id.day_7_text_view);

        for (int i = 0; i < 7; i++) {
            int weekdayViewId = weekdayViews.get(i).intValue();
            DateMath dateMath = DateMath.instance;
            Date date = week.get(i);
            Locale locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
            // Weekday names use the "EEE" pattern and are upper-cased, both in the JVM default
            // locale.
            String weekday = dateMath.formatDate(date, "EEE", locale);
            Locale upperCaseLocale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(upperCaseLocale, "getDefault()");
            weekday = weekday.toUpperCase(upperCaseLocale);
            Intrinsics.checkNotNullExpressionValue(weekday, "this as java.lang.String).toUpperCase(locale)");
            views.setTextViewText(weekdayViewId, weekday);
            int dayViewId = dayViews.get(i).intValue();
            // A new GregorianCalendar in the default time zone supplies the day of month for each
            // column.
            Calendar calendar = new GregorianCalendar();
            calendar.setTime(week.get(i));
            views.setTextViewText(dayViewId, String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
            // The combined case has to be tested first. A day that is both current-cycle and
            // fertile gets todayColor with ovulationColor, and a day that is neither gets no
            // circle.
            if (weekDetails.get(i).isCurrentCycle() && weekDetails.get(i).isFertile()) {
                CalendarPainter.instance.drawDayCircle(canvas, todayColor, ovulationColor, i);
            } else if (weekDetails.get(i).isCurrentCycle()) {
                CalendarPainter.instance.drawDayCircle(canvas, todayColor, 0, i);
            } else if (weekDetails.get(i).isFertile()) {
                CalendarPainter.instance.drawDayCircle(canvas, ovulationColor, 0, i);
            }
        }

        // The bitmap is attached only after all ranges and circles have been drawn on it.
        views.setImageViewBitmap(R.id.period_background_image_view, bitmap);
    }

    private final void drawPregnancyCalendar(
            Context context,
            RemoteViews views,
            AppTheme theme,
            CycleEntry current,
            CyclesList cycles,
            Settings settings
    ) {
        views.removeAllViews(R.id.widget_content);
        views.addView(
                R.id.widget_content,
                new RemoteViews(getApplicationContext().getPackageName(), R.layout.layout_appwidget_calendar_pregnancy)
        );
        views.setTextViewText(R.id.widget_header_text_view, context.getString(R.string.widget_pregnancy_header));
        views.setTextColor(R.id.widget_header_text_view, ContextCompat.getColor(this, theme.getPrimaryColor()));
        views.setViewVisibility(R.id.widget_header_label_image_view, View.VISIBLE);
        // RemoteViews calls setColorFilter by name on the label image, which tints it with the
        // theme's primary color.
        views.setInt(
                R.id.widget_header_label_image_view,
                "setColorFilter", ContextCompat.getColor(this, theme.getPrimaryColor())
        );
        DayDetailsFactory factory = DayDetailsFactory.instance;
        DateMath dateMath = DateMath.instance;
        DayDetails day = factory.createDayDetails(dateMath.todayNumber(), cycles, settings);
        // With getPeriodDay() at zero or below, today's day count, the due date and the days until
        // or past it are shown. Otherwise the four pregnancy views are hidden and only the due-in
        // label and text are reused.
        if (day.getPeriodDay() <= 0) {
            // The due date must be set here, or checkNotNull throws. onHandleWork only calls this
            // method for an entry whose due date is non-null.
            Integer dueDateNumber = current.getDueDate();
            Intrinsics.checkNotNull(dueDateNumber);
            Date dueDate = dateMath.toDate(dueDateNumber);
            Locale locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
            String formattedDueDate = dateMath.formatDate(dueDate, "MMMd", locale);
            setPregnancyViewsVisibility(views, 0);
            views.setTextViewText(
                    R.id.pregnancy_today_label_text_view,
                    context.getString(R.string.widget_pregnancy_today)
            );
            views.setTextViewText(
                    R.id.pregnancy_today_text_view,
                    dateMath.formatDayCount(context, day.getDayOfCycle())
            );
            views.setTextViewText(
                    R.id.pregnancy_due_date_label_text_view,
                    context.getString(R.string.widget_pregnancy_due_date)
            );
            views.setTextViewText(R.id.pregnancy_due_date_text_view, formattedDueDate);
            // A negative cycle length switches the label to overdue and passes the absolute value
            // to formatDayCount, so -3 is shown as overdue with 3. A length of 0 still takes the
            // due-in branch.
            if (day.getCycleLength() >= 0) {
                views.setTextViewText(
                        R.id.pregnancy_due_in_label_text_view,
                        context.getString(R.string.widget_pregnancy_due_in)
                );
                views.setTextViewText(
                        R.id.pregnancy_due_in_text_view,
                        dateMath.formatDayCount(context, day.getCycleLength())
                );
            }
            else {
                views.setTextViewText(
                        R.id.pregnancy_due_in_label_text_view,
                        context.getString(R.string.widget_pregnancy_overdue)
                );
                views.setTextViewText(
                        R.id.pregnancy_due_in_text_view,
                        dateMath.formatDayCount(context, -day.getCycleLength())
                );
            }
        }
        else {
            setPregnancyViewsVisibility(views, View.GONE);
            // areEqual with Boolean.TRUE treats a null isSuccessfulPregnancy as false. On the true
            // branch the pregnancy end must be set, or checkNotNull throws.
            if (Intrinsics.areEqual(current.isSuccessfulPregnancy(), Boolean.TRUE)) {
                Integer endDateNumber = current.getPregnancyEnd();
                Intrinsics.checkNotNull(endDateNumber);
                Date birthDate = dateMath.toDate(endDateNumber);
                views.setTextViewText(
                        R.id.pregnancy_due_in_label_text_view,
                        context.getString(R.string.widget_baby_age)
                );
                Resources resources = context.getResources();
                Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
                // formatElapsed measures from the pregnancy end date to today.
                views.setTextViewText(
                        R.id.pregnancy_due_in_text_view,
                        dateMath.formatElapsed(resources, birthDate, dateMath.today())
                );
            } else {
                views.setTextViewText(
                        R.id.pregnancy_due_in_label_text_view,
                        context.getString(R.string.widget_pregnancy_today)
                );
                Date today = dateMath.today();
                Locale locale = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
                views.setTextViewText(
                        R.id.pregnancy_due_in_text_view,
                        dateMath.formatDate(today, "yyyyMMMMd", locale)
                );
            }
        }
    }

    /**
     * On the premium cover, both the info area and the tap text open MainActivity with the
     * widget_subscription payload.
     */
    private final void showPremiumCover(Context context, RemoteViews views, AppTheme theme) {
        views.removeAllViews(R.id.widget_content);
        views.addView(
                R.id.widget_content,
                new RemoteViews(getApplicationContext().getPackageName(), R.layout.layout_appwidget_calendar_cover)
        );
        views.setTextViewText(R.id.widget_header_text_view, context.getString(R.string.app_name));
        views.setTextColor(R.id.widget_header_text_view, ContextCompat.getColor(this, theme.getPrimaryColor()));
        views.setViewVisibility(R.id.widget_header_label_image_view, View.GONE);
        views.setTextViewText(R.id.widget_cover_text_view, context.getString(R.string.widget_premium_message));
        views.setTextViewText(R.id.widget_tap_to_log_text_view, context.getString(R.string.widget_upgrade_to_premium));
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.putExtra("widgetAction", "WIDGET_CLICK_ACTION");
        intent.putExtra("widgetPayload", "widget_subscription");
        // Request codes 1002 and 1003 keep these PendingIntents apart from each other and from
        // codes 1000 and 1001 in onHandleWork. PendingIntents that differ only in extras are
        // otherwise matched as the same one.
        views.setOnClickPendingIntent(
                R.id.widget_info_content,
                PendingIntent.getActivity(getApplicationContext(), 1002, intent, PendingIntentFlags.INSTANCE.withImmutableFlag(0))
        );
        views.setOnClickPendingIntent(
                R.id.widget_tap_to_log_text_view,
                PendingIntent.getActivity(getApplicationContext(), 1003, intent, PendingIntentFlags.INSTANCE.withImmutableFlag(0))
        );
    }

    /**
     * Do heavy lifting, retrieve data, make a bitmap and draw it onto the widget view
     */
    @Override
    protected void onHandleWork(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getApplicationContext());
        // A missing extra leaves appWidgetIds null, and the method then ends without redrawing
        // anything.
        int[] appWidgetIds = intent.getIntArrayExtra("appWidgetIds");
        if (appWidgetIds != null) {
            for (int appWidgetId : appWidgetIds) {
                Context context = getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(context, "applicationContext");
                // A new SettingsCache, settings, theme and RemoteViews are built for every widget
                // id.
                SettingsCache cache = new SettingsCache(context);
                CyclesList cycles = cache.getCyclesList();
                Settings settings = cache.getSettings();
                Object themeCompanion = AppTheme.Companion;
                String colorScheme;
                // Falls back to the "default" scheme when settings are absent or carry no color
                // scheme.
                if (settings == null || (colorScheme = settings.getColorScheme()) == null) {
                    colorScheme = "default";
                }

                Resources resources = getResources();
                Intrinsics.checkNotNullExpressionValue(resources, "resources");
                Configuration configuration = resources.getConfiguration();
                Intrinsics.checkNotNullExpressionValue(configuration, "configuration");
                // isNightMode is true only when the masked uiMode bits equal 32. Together with the
                // scheme, it picks the AppTheme whose colors and asset path are used below.
                boolean isNightMode = (configuration.uiMode & 0x30) == 32;
                AppTheme theme = new AppTheme(colorScheme, isNightMode);
                String packageName = getApplicationContext().getPackageName();
                RemoteViews views = new RemoteViews(packageName, R.layout.layout_appwidget_calendar);
                views.setViewVisibility(R.id.widget_header_text_view, View.VISIBLE);
                CalendarPainter painter = CalendarPainter.instance;
                Context appContext = getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(appContext, "applicationContext");
                Bitmap rawHeaderImage = painter.loadBitmap(appContext, theme.getAssetPath());
                if (rawHeaderImage != null) {
                    int headerHeight = rawHeaderImage.getHeight();
                    // The corner radius is scaled by how much larger the loaded image is than the
                    // header slot. For example, an image 300 px tall for a 100 px slot gives a
                    // scale of 3, so a radius of 8 becomes 24. If loadBitmap returns null, the
                    // header image stays as the layout has it.
                    float scale = (float) headerHeight / getResources().getDimension(R.dimen.widget_header_image_height);
                    Bitmap roundedImage = painter.toRoundedBitmap(
                            rawHeaderImage,
                            getResources().getDimension(
                                    R.dimen.widget_calendar_background_radius
                            ) * scale
                    );
                    // The raw bitmap is not used after rounding, so it is recycled at once.
                    rawHeaderImage.recycle();
                    views.setImageViewBitmap(R.id.widget_header_image_view, roundedImage);
                }

                views.setViewVisibility(R.id.widget_tap_to_log_text_view, View.VISIBLE);
                // Drawing needs non-null settings and a non-null, non-empty cycle list. Otherwise
                // only the plain cover is shown.
                if (settings != null && cycles != null && !cycles.isEmpty()) {
                    // localizedContext applies the selected language and supplies the strings for
                    // all three data-driven branches.
                    Context localizedContext = LocaleWrapper.INSTANCE.wrapWithLocale(this, settings.getSelectedLanguage());
                    boolean widgetInstalled = WidgetUpdater.INSTANCE.isWidgetEnabled(settings);
                    DateMath dateMath = DateMath.instance;
                    // current is the cycle entry that contains today's day number. A due date set
                    // on it selects the pregnancy layout.
                    CycleEntry current = dateMath == null ? null : cycles.findEntry(dateMath.todayNumber());
                    Integer todayOverride = null;
                    boolean isPregnancy = (current != null ? current.getDueDate() : null) != null;

                    // Unless assets are anonymized, the debug today date is applied to DateMath,
                    // or cleared with null when there are no debug settings. In the anonymized
                    // case DateMath's override is left as it is.
                    if (!AnonymizedAssetsProvider.INSTANCE.isAnonymized()) {
                        DebugSettings debugSettings = settings.getDebugSettings();
                        if (debugSettings != null) {
                            todayOverride = debugSettings.getTodayDate();
                        }

                        dateMath.setTodayOverride(todayOverride);
                    }

                    // Logged once for each widget id that reaches this point, not once per run.
                    AnalyticsLogger.logEvent("HomeWidgetDataUpdate", new SettingsEventLogger(settings));
                    // When isWidgetEnabled returns true, the premium cover is shown and pushed
                    // straight away. continue then skips the shared click intents below, since
                    // showPremiumCover has set its own.
                    if (widgetInstalled) {
                        showPremiumCover(localizedContext, views, theme);
                        appWidgetManager.updateAppWidget(appWidgetId, views);
                        continue;
                    } else {
                        Bundle options = appWidgetManager.getAppWidgetOptions(appWidgetId);
                        Intrinsics.checkNotNullExpressionValue(options, "appWidgetManager.getAppWidgetOptions(widgetId)");
                        // This key equals AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH and is in
                        // dp. Only the period calendar uses it.
                        int maxWidth = options.getInt("appWidgetMaxWidth");
                        if (current != null && isPregnancy) {
                            drawPregnancyCalendar(localizedContext, views, theme, current, cycles, settings);
                        } else {
                            drawPeriodCalendar(localizedContext, views, maxWidth, theme, cycles, settings);
                        }

                        views.setTextViewText(
                                R.id.widget_tap_to_log_text_view, localizedContext.getString(R.string.widget_tap_to_log)
                        );
                    }
                } else {
                    showCalendarCover(views, theme);
                }

                // These intents are attached on both the data path and the plain cover path.
                // Request codes 1000 and 1001 keep the two MainActivity PendingIntents distinct,
                // and FLAG_UPDATE_CURRENT lets the first one replace the extras of an existing
                // match.
                Intent openIntent = new Intent(getApplicationContext(), MainActivity.class);
                openIntent.putExtra("widgetAction", "WIDGET_CLICK_ACTION");
                PendingIntentFlags flags = PendingIntentFlags.INSTANCE;
                views.setOnClickPendingIntent(
                        R.id.widget_info_content,
                        PendingIntent.getActivity(getApplicationContext(), 1000, openIntent, flags.withImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT))
                );
                Intent dayInfoIntent = new Intent(getApplicationContext(), MainActivity.class);
                dayInfoIntent.putExtra("widgetAction", "WIDGET_CLICK_ACTION");
                dayInfoIntent.putExtra("widgetPayload", "/day_info");
                views.setOnClickPendingIntent(
                        R.id.widget_tap_to_log_text_view,
                        PendingIntent.getActivity(getApplicationContext(), 1001, dayInfoIntent, flags.withImmutableFlag(0))
                );
                // Each widget is pushed separately, once its views and click intents are complete.
                appWidgetManager.updateAppWidget(appWidgetId, views);
            }
        }

    }


    public static final class UpdateWidgetCompanion {
        public UpdateWidgetCompanion(DefaultConstructorMarker marker) {
            this();
        }

        private UpdateWidgetCompanion() {
        }

        /**
         * Convenience method for enqueuing work in to this service.
         */
        public final void enqueueWork(Context context, Intent work) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(work, "work");
            // JobIntentService expects the same job id on every enqueue for one service class, so
            // 1000 must not vary here.
            JobIntentService.enqueueWork(context, UpdateWidgetService.class, 1000, work);
        }
    }
}
