/*
 * Redraws the period home-screen widgets from a WorkManager job. doWork works out the widget ids,
 * loads cycles and settings once, builds a theme, then builds fresh RemoteViews for each id and
 * picks a content state. If the settings policy reports customization, renderMessageState is used.
 * Otherwise missing or expired data gives showNoDataState, an ongoing current entry gives
 * renderEntryState, and anything else gives renderWeekStrip, which paints a seven-day bitmap. Each
 * render method empties contentContainer before adding its own sub-layout, so at most one
 * sub-layout is present. Any exception is logged and ends the whole run as a failure.
 */
package com.zenrolio.period.widget.period

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.RemoteViews
import androidx.core.content.ContextCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.zenrolio.period.activity.MainActivity
import com.zenrolio.period.widget.model.CycleEntry
import com.zenrolio.period.widget.model.CyclesList
import com.zenrolio.period.widget.model.Settings
import f1.DisplayUnits
import fh.MathUtils
import gb.ColorRes
import gb.DimenRes
import gb.IdRes
import gb.LayoutRes
import gb.StringRes
import gb.WidgetTheme
import lb.DebugFlags
import nb.PremiumState
import sb.LocaleContextWrapper
import sb.PendingIntentFlags
import tb.WidgetSettingsPolicy
import vb.WidgetDataLoader
import x7.CrashLogger
import x7.EventBuilder
import yb.CycleCalculator
import yb.CycleRepository
import yb.DayRangeProvider
import yb.WidgetBitmaps
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale

/**
 * Worker that updates every requested widget id in one pass. It keeps no state between runs.
 */
internal class PeriodWidgetUpdateWorker(
    appContext: Context,
    params: WorkerParameters,
) : CoroutineWorker(appContext, params) {

    /**
     * All ids share one load of cycles and settings. A widget's RemoteViews are pushed only after
     * that widget's branch has finished filling them.
     */
    override suspend fun doWork(): Result {
        return try {
            val appWidgetManager = AppWidgetManager.getInstance(applicationContext)
            val appWidgetIds = getWidgetIds(appWidgetManager)
            // This covers both an empty input list and a failed id lookup. getWidgetIds returns an
            // empty array on error, so that case finishes as success with nothing drawn.
            if (appWidgetIds.isEmpty()) {
                return Result.success()
            }

            val dataLoader = WidgetDataLoader(applicationContext)
            val cycles = dataLoader.loadCycles()
            val settings = dataLoader.loadSettings()
            // Kotlin gives infix `and` higher precedence than `==`, so this reads (uiMode and
            // NIGHT_MASK) == NIGHT_YES. The flag is true only in night mode. A null settings
            // object falls back to the "default" theme name.
            val theme = WidgetTheme(
                settings?.themeName ?: "default",
                applicationContext.resources.configuration.uiMode and
                    Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES,
            )

            for (widgetId in appWidgetIds) {
                // A fresh RemoteViews is built for each widget, so nothing set for one widget
                // carries over to the next.
                val views = RemoteViews(applicationContext.packageName, LayoutRes.periodWidget)
                views.setViewVisibility(IdRes.title, View.VISIBLE)
                val background = WidgetBitmaps.loadBackground(applicationContext, theme.key)
                if (background != null) {
                    // The corner radius dimen is scaled by the ratio of bitmap height to widget
                    // height. For example, with a 400 px tall bitmap, a widgetHeight of 200 and a
                    // radius of 16, the radius becomes 16 * 2 = 32. This keeps the rounding in
                    // proportion to the bitmap's own pixels.
                    val roundedBackground = WidgetBitmaps.roundCorners(
                        background,
                        applicationContext.resources.getDimension(DimenRes.cornerRadius) *
                            (background.height / applicationContext.resources.getDimension(DimenRes.widgetHeight)),
                    )
                    // The source bitmap is recycled straight after roundCorners, so only
                    // roundedBackground may be used from here on.
                    background.recycle()
                    views.setImageViewBitmap(IdRes.background, roundedBackground)
                }
                views.setViewVisibility(IdRes.actionButton, View.VISIBLE)
                // The button background is set through the reflective setInt call on
                // setBackgroundResource. Themes without backgroundRes keep the layout's default
                // background.
                theme.backgroundRes?.let {
                    views.setInt(
                        IdRes.actionButton,
                        "setBackgroundResource",
                        it,
                    )
                }
                val widgetContext = LocaleContextWrapper.wrap(applicationContext, settings?.localeTag ?: "")

                // The update event is logged only when real data exists. Because it sits inside
                // the loop, it is logged once per widget id, not once per run.
                if (settings != null && cycles != null && !cycles.isEmpty) {
                    CrashLogger.logEvent("HomeWidgetDataUpdate") {
                        logSettingsEvent(settings, this)
                    }
                }

                // This check runs before the no-data check, so a customized widget shows the
                // message state even when cycles or settings are missing. Its kind is Active only
                // when cycles is non-null and isOngoing is true.
                if (settings?.let(WidgetSettingsPolicy::isCustomized) == true) {
                    renderMessageState(
                        widgetContext,
                        views,
                        theme,
                        when {
                            cycles?.isOngoing == true -> WidgetMessageKind.Active
                            else -> WidgetMessageKind.Inactive
                        },
                    )
                    appWidgetManager.updateAppWidget(widgetId, views)
                    continue
                }

                // Past this point, settings and cycles are smart-cast to non-null and cycles holds
                // entries.
                if (settings == null || cycles == null || cycles.isEmpty) {
                    showNoDataState(widgetContext, views, theme)
                    appWidgetManager.updateAppWidget(widgetId, views)
                    continue
                }

                // The repository debug tag is copied from settings only while DebugFlags reports
                // disabled.
                if (!DebugFlags.isEnabled()) {
                    CycleRepository.setDebugTag(settings.debugSettings?.tag)
                }

                // Expired data shows the no-data layout. That layout sets its own button and click
                // intents, so the shared wiring below is skipped.
                if (cycles.isExpired) {
                    showNoDataState(widgetContext, views, theme)
                } else {
                    val currentEntry = cycles.currentEntry()
                    // isOngoing is true only when currentEntry is non-null, so the !! on the next
                    // call cannot throw.
                    val isOngoing = currentEntry?.isOngoing == true
                    if (isOngoing) {
                        renderEntryState(widgetContext, views, theme, currentEntry!!, cycles, settings)
                    } else {
                        // OPTION_APPWIDGET_MAX_WIDTH is in dp. If the option is absent, getInt
                        // returns 0, and renderWeekStrip then logs and returns early.
                        val maxWidth = appWidgetManager.getAppWidgetOptions(widgetId)
                            .getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH)
                        renderWeekStrip(widgetContext, views, maxWidth, theme, cycles, settings)
                    }

                    views.setTextViewText(IdRes.actionButton, widgetContext.getString(StringRes.widgetButton))
                    views.setOnClickPendingIntent(IdRes.clickArea, createWeeklyContentIntent())

                    // Each destination has its own request code because PendingIntents whose
                    // intents differ only in extras would otherwise be treated as the same one. An
                    // ongoing entry opens "/day_info" and any other state opens "/edit_periods".
                    val (requestCode, payload) = if (isOngoing) {
                        1005 to "/day_info"
                    } else {
                        1006 to "/edit_periods"
                    }
                    views.setOnClickPendingIntent(IdRes.actionButton, createPendingIntent(requestCode, payload))
                }

                appWidgetManager.updateAppWidget(widgetId, views)
            }
            Result.success()
        } catch (e: Exception) {
            CrashLogger.logError("PeriodWidgetUpdateWorker failed", e)
            Result.failure()
        }
    }

    /**
     * Ids passed in the work input take priority. A missing or empty array falls back to every id
     * bound to PeriodWidgetProvider, and a failed lookup gives an empty array.
     */
    private fun getWidgetIds(appWidgetManager: AppWidgetManager): IntArray {
        val fromInput = inputData.getIntArray("appwidget_ids")
        if (!fromInput.isNullOrEmpty()) return fromInput
        return try {
            val componentName = ComponentName(applicationContext, PeriodWidgetProvider::class.java)
            appWidgetManager.getAppWidgetIds(componentName)
        } catch (e: Exception) {
            CrashLogger.logError("PeriodWidgetUpdateWorker getAppWidgetIds", e)
            IntArray(0)
        }
    }

    /**
     * Opens MainActivity with the given payload. The caller must supply a request code that no
     * other widget intent uses, or two intents could merge.
     */
    fun createPendingIntent(requestCode: Int, payload: String): PendingIntent {
        val intent = createBaseIntent(payload)
        return PendingIntent.getActivity(
            applicationContext,
            requestCode,
            intent,
            PendingIntentFlags.flags(0),
        )
    }

    /**
     * Every widget click goes to MainActivity with the same widgetAction marker. Only
     * widgetPayload tells the destinations apart.
     */
    private fun createBaseIntent(payload: String): Intent {
        val intent = Intent(applicationContext, MainActivity::class.java)
        intent.putExtra(
            "widgetAction",
            "WIDGET_CLICK_ACTION",
        )
        intent.putExtra(
            "widgetPayload",
            payload,
        )
        return intent
    }

    /**
     * This is the whole-widget tap target for the data and no-data states. Fixed request code 1000
     * and FLAG_UPDATE_CURRENT mean repeated calls refresh the one shared PendingIntent.
     */
    fun createWeeklyContentIntent(): PendingIntent {
        val requestCode = 1000
        val intent = createBaseIntent("widget_weekly_content")
        return PendingIntent.getActivity(
            applicationContext,
            requestCode,
            intent,
            PendingIntentFlags.flags(PendingIntent.FLAG_UPDATE_CURRENT),
        )
    }

    /**
     * The payload is fixed. Callers pass distinct request codes (1002 and 1003) so the click area
     * and the button each keep their own PendingIntent.
     */
    fun createSubscriptionIntent(requestCode: Int): PendingIntent {
        val intent = createBaseIntent("widget_subscription")
        return PendingIntent.getActivity(
            applicationContext,
            requestCode,
            intent,
            PendingIntentFlags.flags(0),
        )
    }

    /**
     * Shows a title, optional tinted icon, detail text and subscribe button, all taken from kind.
     * Both tap targets lead to the subscription payload.
     */
    fun renderMessageState(
        context: Context,
        views: RemoteViews,
        theme: WidgetTheme,
        kind: WidgetMessageKind,
    ) {
        views.removeAllViews(IdRes.contentContainer)
        views.addView(
            IdRes.contentContainer,
            RemoteViews(applicationContext.packageName, LayoutRes.messageContent),
        )
        views.setTextViewText(IdRes.title, context.getString(kind.textRes))
        views.setTextColor(
            IdRes.title,
            ContextCompat.getColor(applicationContext, theme.textColor),
        )
        // The icon is tinted with the theme text color so it matches the title. Kinds without an
        // icon use GONE, which also frees its space.
        if (kind.showIcon) {
            views.setViewVisibility(IdRes.titleIcon, View.VISIBLE)
            views.setInt(
                IdRes.titleIcon,
                "setColorFilter",
                ContextCompat.getColor(applicationContext, theme.textColor),
            )
        } else {
            views.setViewVisibility(IdRes.titleIcon, View.GONE)
        }
        views.setTextViewText(IdRes.message, context.getString(kind.detailRes))
        views.setTextViewText(IdRes.actionButton, context.getString(StringRes.subscribeButton))
        views.setOnClickPendingIntent(
            IdRes.clickArea,
            createSubscriptionIntent(1002),
        )
        views.setOnClickPendingIntent(
            IdRes.actionButton,
            createSubscriptionIntent(1003),
        )
    }

    /**
     * Fallback used both for missing data and for expired data. The button opens "/edit_periods"
     * under request code 1004, which is separate from the 1006 used for the same payload in
     * doWork.
     */
    fun showNoDataState(context: Context, views: RemoteViews, theme: WidgetTheme) {
        views.removeAllViews(IdRes.contentContainer)
        views.addView(
            IdRes.contentContainer,
            RemoteViews(applicationContext.packageName, LayoutRes.messageContent),
        )
        views.setTextViewText(IdRes.title, context.getString(StringRes.widgetTitle))
        views.setTextColor(
            IdRes.title,
            ContextCompat.getColor(applicationContext, theme.textColor),
        )
        views.setViewVisibility(IdRes.titleIcon, View.GONE)
        views.setTextViewText(IdRes.actionButton, context.getString(StringRes.widgetButton))
        views.setOnClickPendingIntent(IdRes.clickArea, createWeeklyContentIntent())
        views.setOnClickPendingIntent(
            IdRes.actionButton,
            createPendingIntent(
                1004,
                "/edit_periods",
            ),
        )
    }

    /**
     * Draws a seven-day strip into a bitmap sized from the widget's max width. Day names and
     * numbers go into fixed text views, and each day's calculator result decides the shading and
     * markers.
     */
    fun renderWeekStrip(
        context: Context,
        views: RemoteViews,
        widgetWidthDp: Int,
        theme: WidgetTheme,
        cycles: CyclesList,
        settings: Settings,
    ) {
        // dp are converted to px using the system display metrics. For example, 320 dp at density
        // 2.0 gives 640 px, and the height then becomes 640 / 8 = 80 px.
        val widthPx = MathUtils.roundToInt(
            DisplayUnits.toPixels(
                widgetWidthDp.toFloat(),
                Resources.getSystem().displayMetrics,
            ),
        )
        val heightPx = widthPx / 8
        // Bitmap.createBitmap would reject a zero size. Any width under 8 px also yields height 0.
        // Returning here leaves contentContainer as the base layout inflated it.
        if (widthPx == 0 || heightPx == 0) {
            CrashLogger.logError(
                "PT-3900",
                IllegalArgumentException("width and height must be > 0"),
            )
            return
        }

        views.removeAllViews(IdRes.contentContainer)
        views.addView(
            IdRes.contentContainer,
            RemoteViews(applicationContext.packageName, LayoutRes.weekContent),
        )
        views.setTextViewText(
            IdRes.title,
            context.getString(StringRes.widgetTitle),
        )
        views.setTextColor(
            IdRes.title,
            ContextCompat.getColor(applicationContext, theme.textColor),
        )
        views.setViewVisibility(IdRes.titleIcon, View.GONE)

        // Offsets 0..6 shifted by -1 give yesterday through five days ahead, so index 1 is always
        // today.
        val days = (0..6).map { offset -> CycleRepository.addDays(CycleRepository.today(), offset - 1) }
        val weeklyResults = days.map { date ->
            CycleCalculator.calculate(CycleRepository.toDayNumber(date), cycles, settings)
        }

        val bitmap = Bitmap.createBitmap(widthPx, heightPx, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val periodDayColor = ContextCompat.getColor(context, ColorRes.periodDay)
        val periodColor = ContextCompat.getColor(context, ColorRes.period)
        val ovulationColor = ContextCompat.getColor(context, ColorRes.ovulation)
        val ovulationDayColor = ContextCompat.getColor(context, ColorRes.ovulationDay)
        val predictionsColor = ContextCompat.getColor(context, ColorRes.predictions)

        // Prediction spans are painted first only in mode 1, so the period and ovulation ranges
        // drawn next land on top of them.
        if (settings.mode == 1) {
            DayRangeProvider.spanRanges(weeklyResults).forEach { span ->
                WidgetBitmaps.drawRowSpan(
                    canvas = canvas,
                    color = predictionsColor,
                    left = span.start.x,
                    right = span.end.x + 1.0f,
                    topRow = span.start.y,
                    bottomRow = span.end.y,
                )
            }
        }

        // Right edges add 1.0f so end.x is inclusive. For example, start.x 2 and end.x 4 give a
        // span from 2.0 to 5.0. Inactive ranges use the ovulation color, and a column of -1 means
        // one unbroken row span.
        DayRangeProvider.dayRanges(weeklyResults).forEach { range ->
            when {
                !range.isActive -> WidgetBitmaps.drawColumnSpan(
                    canvas = canvas,
                    color = ovulationColor,
                    left = range.start.x,
                    right = range.end.x + 1.0f,
                    topRow = range.start.y,
                    bottomRow = range.end.y,
                )

                range.column == -1 -> WidgetBitmaps.drawRowSpan(
                    canvas = canvas,
                    color = periodColor,
                    left = range.start.x,
                    right = range.end.x + 1.0f,
                    topRow = range.start.y,
                    bottomRow = range.end.y,
                )

                else -> {
                    // A range with a column is split at that column's midpoint. A row span runs
                    // from start.x to column + 0.5, then a column span continues from there to
                    // end.x + 1. The bottom of the first part and the top of the second are both
                    // false.
                    WidgetBitmaps.drawRowSpan(
                        canvas = canvas,
                        color = periodColor,
                        left = range.start.x,
                        right = range.column + 0.5f,
                        topRow = range.start.y,
                        bottomRow = false,
                    )
                    WidgetBitmaps.drawColumnSpan(
                        canvas = canvas,
                        color = periodColor,
                        left = range.column + 0.5f,
                        right = range.end.x + 1.0f,
                        topRow = false,
                        bottomRow = range.end.y,
                    )
                }
            }
        }

        // Both id lists are indexed in step with days and weeklyResults, so all of them must hold
        // exactly seven entries.
        val weekDayLabelViewIds = listOf(
            IdRes.dayName1,
            IdRes.dayName2,
            IdRes.dayName3,
            IdRes.dayName4,
            IdRes.dayName5,
            IdRes.dayName6,
            IdRes.dayName7,
        )
        val weekDayNumViewIds = listOf(
            IdRes.dayNumber1,
            IdRes.dayNumber2,
            IdRes.dayNumber3,
            IdRes.dayNumber4,
            IdRes.dayNumber5,
            IdRes.dayNumber6,
            IdRes.dayNumber7,
        )

        for (index in 0 until 7) {
            views.setTextViewText(
                weekDayLabelViewIds[index],
                CycleRepository.formatDate(days[index], "EEE", Locale.getDefault())
                    .uppercase(Locale.getDefault()),
            )

            // A new calendar is built for each day only to read DAY_OF_MONTH, using the default
            // time zone.
            val cal = GregorianCalendar()
            cal.time = days[index]

            views.setTextViewText(
                weekDayNumViewIds[index],
                "${cal[Calendar.DAY_OF_MONTH]}",
            )
            // A day that is both a period day and an ovulation day gets a two-color marker. A
            // single-state day passes 0 as the second color. Days with neither get no marker.
            when {
                weeklyResults[index].isOnPeriod && weeklyResults[index].isOvulationDay -> {
                    WidgetBitmaps.drawDayMarker(canvas, periodDayColor, ovulationDayColor, index)
                }

                weeklyResults[index].isOnPeriod -> {
                    WidgetBitmaps.drawDayMarker(canvas, periodDayColor, 0, index)
                }

                weeklyResults[index].isOvulationDay -> {
                    WidgetBitmaps.drawDayMarker(canvas, ovulationDayColor, 0, index)
                }
            }
        }
        // The bitmap is handed to RemoteViews only after all drawing has finished.
        views.setImageViewBitmap(IdRes.weekStrip, bitmap)
    }

    /**
     * Used only when the current entry is ongoing. It recalculates at CycleRepository.now() and
     * shows either a single main row or the main row plus two detail rows.
     */
    fun renderEntryState(
        context: Context,
        views: RemoteViews,
        theme: WidgetTheme,
        currentEntry: CycleEntry,
        cycles: CyclesList,
        settings: Settings,
    ) {
        views.removeAllViews(IdRes.contentContainer)
        views.addView(
            IdRes.contentContainer,
            RemoteViews(applicationContext.packageName, LayoutRes.entryContent),
        )

        views.setTextViewText(
            IdRes.title,
            context.getString(StringRes.entryTitle),
        )
        views.setTextColor(
            IdRes.title,
            ContextCompat.getColor(applicationContext, theme.textColor),
        )
        views.setViewVisibility(IdRes.titleIcon, View.VISIBLE)
        views.setInt(
            IdRes.titleIcon,
            "setColorFilter",
            ContextCompat.getColor(applicationContext, theme.textColor),
        )

        val result = CycleCalculator.calculate(
            CycleRepository.now(),
            cycles,
            settings,
        )

        // While daysUntilPeriod is positive, the detail rows are hidden. The main row then shows
        // either the predicted start relative to today or today's date.
        if (result.daysUntilPeriod > 0) {
            setRowVisibility(views, View.GONE)
            if (currentEntry.isPredicted == true) {
                // startDay must be non-null for predicted entries. If it is null, the !! throws
                // and doWork reports failure.
                val entryDate = CycleRepository.fromDayNumber(currentEntry.startDay!!)
                views.setTextViewText(IdRes.mainRowLabel, context.getString(StringRes.predictedLabel))
                views.setTextViewText(
                    IdRes.mainRowValue,
                    CycleRepository.formatDaysLabel(
                        context.resources,
                        entryDate,
                        CycleRepository.today(),
                    ),
                )
            } else {
                views.setTextViewText(
                    IdRes.mainRowLabel,
                    context.getString(StringRes.periodDayLabel),
                )
                views.setTextViewText(
                    IdRes.mainRowValue,
                    CycleRepository.formatDate(
                        CycleRepository.today(),
                        "yyyyMMMMd",
                        Locale.getDefault(),
                    ),
                )
            }
        } else {
            // day must be non-null here for the same reason. It supplies the start date shown in
            // the second row.
            val entryDate = CycleRepository.fromDayNumber(currentEntry.day!!)
            val dayNumAndMonth = CycleRepository.formatDate(entryDate, "MMMd", Locale.getDefault())
            setRowVisibility(views, View.VISIBLE)

            views.setTextViewText(
                IdRes.firstRowLabel,
                context.getString(StringRes.periodDayLabel),
            )
            views.setTextViewText(
                IdRes.firstRowValue,
                CycleRepository.formatCount(context, result.periodLength),
            )
            views.setTextViewText(
                IdRes.secondRowLabel,
                context.getString(StringRes.startDateLabel),
            )
            views.setTextViewText(
                IdRes.secondRowValue,
                dayNumAndMonth,
            )
            // Zero or more shows days left. A negative value is shown as its absolute value under
            // the days-late label; for example, -3 is displayed as 3.
            if (result.daysUntilOvulation >= 0) {
                views.setTextViewText(
                    IdRes.mainRowLabel,
                    context.getString(StringRes.daysLeftLabel),
                )
                views.setTextViewText(
                    IdRes.mainRowValue,
                    CycleRepository.formatCount(context, result.daysUntilOvulation),
                )
            } else {
                views.setTextViewText(IdRes.mainRowLabel, context.getString(StringRes.daysLateLabel))
                views.setTextViewText(
                    IdRes.mainRowValue,
                    CycleRepository.formatCount(context, -result.daysUntilOvulation),
                )
            }
        }
    }

    /**
     * Switches only the first and second rows, which hold four views. The main row is not touched
     * and stays visible in every entry state.
     */
    fun setRowVisibility(views: RemoteViews, visibility: Int) {
        views.setViewVisibility(IdRes.firstRowLabel, visibility)
        views.setViewVisibility(IdRes.firstRowValue, visibility)
        views.setViewVisibility(IdRes.secondRowValue, visibility)
        views.setViewVisibility(IdRes.secondRowLabel, visibility)
    }

    companion object {
        /**
         * Adds two parameters to the event. hasOverriddenLocale is true for any non-empty
         * localeTag, and premium state is read from the shared PremiumState at call time.
         */
        private fun logSettingsEvent(
            settings: Settings,
            logEvent: EventBuilder,
        ) {
            logEvent.add(
                logEvent.param(
                    "isPremiumActive",
                    PremiumState.isPremiumActive,
                ),
            )
            logEvent.add(
                logEvent.param(
                    "hasOverriddenLocale",
                    settings.localeTag.isNotEmpty(),
                ),
            )
        }
    }
}
