/*
 * Refreshes three home-screen widget providers (period, period countdown and ovulation countdown)
 * and schedules their refreshes. An immediate update looks up the placed widget ids for a
 * provider, puts them in an ACTION_APPWIDGET_UPDATE intent and broadcasts it through the
 * application instance. It logs an analytics event only when widgets of that provider exist.
 * Scheduling builds the same kind of intent with a daily-update extra and sets a one-shot wake-up
 * alarm for the next local midnight. isWidgetEnabled derives a flag from premium state, anonymized
 * assets and debug settings.
 */
package app.widget

import android.app.AlarmManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.format.DateUtils
import analytics.params.AnalyticsLogger
import androidx.core.app.AlarmManagerCompat
import app.util3.PendingIntentFlags
import com.zenrolio.period.PeriodApplication
import com.zenrolio.period.widget.countdown.OvulationCountdownWidgetProvider
import com.zenrolio.period.widget.countdown.PeriodCountdownWidgetProvider
import com.zenrolio.period.widget.model.Settings
import com.zenrolio.period.widget.period.PeriodWidgetProvider
import java.util.Calendar
import app.flutter.AnonymizedAssetsProvider
import app.premium.PremiumChecker

/**
 * Holds no state. Methods without a Context parameter reach the system through
 * PeriodApplication.getInstance(), so they need the application to exist first.
 */
object WidgetUpdater {
    private fun getWidgetIds(context: Context, cn: ComponentName): IntArray =
        AppWidgetManager.getInstance(context).getAppWidgetIds(cn)

    private fun hasWidgets(context: Context, cn: ComponentName): Boolean =
        getWidgetIds(context, cn).isNotEmpty()

    fun hasPeriodCountdownWidget(context: Context): Boolean =
        hasWidgets(context, ComponentName(context, PeriodCountdownWidgetProvider::class.java))

    fun hasOvulationCountdownWidget(context: Context): Boolean =
        hasWidgets(context, ComponentName(context, OvulationCountdownWidgetProvider::class.java))

    fun hasPeriodWidget(context: Context): Boolean =
        hasWidgets(context, ComponentName(context, PeriodWidgetProvider::class.java))

    private fun updatePeriodCountdown() {
        broadcastUpdate(
            Intent(PeriodApplication.getInstance(), PeriodCountdownWidgetProvider::class.java), ComponentName(PeriodApplication.getInstance(), PeriodCountdownWidgetProvider::class.java), "PCntWidgetOnStopDataUpdate")
    }

    private fun updateOvulationCountdown() {
        broadcastUpdate(
            Intent(PeriodApplication.getInstance(), OvulationCountdownWidgetProvider::class.java), ComponentName(PeriodApplication.getInstance(), OvulationCountdownWidgetProvider::class.java), "OvCntWidgetOnStopDataUpdate")
    }

    fun updatePeriodWidget() {
        broadcastUpdate(
            Intent(PeriodApplication.getInstance(), PeriodWidgetProvider::class.java), ComponentName(PeriodApplication.getInstance(), PeriodWidgetProvider::class.java), "HomeWidgetOnStopDataUpdate"
        )
    }

    /**
     * Sends three separate broadcasts, period widget first. Each is sent even when that provider
     * has no placed widgets.
     */
    fun updateAllWidgets() {
        updatePeriodWidget()
        updatePeriodCountdown()
        updateOvulationCountdown()
    }

    private fun broadcastUpdate(
        intent: Intent,
        cn: ComponentName,
        eventName: String
    ) {
        intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        // An empty id array is still broadcast. Only the analytics event below is skipped when no
        // widget of this provider is placed.
        val appWidgetIds = getWidgetIds(PeriodApplication.getInstance(), cn)
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds)
        PeriodApplication.getInstance().sendBroadcast(intent)
        if (appWidgetIds.isNotEmpty()) {
            AnalyticsLogger.logEvent(eventName) {
                it.add(it.boolParam("isPremiumActive", PremiumChecker.isPremiumActive()))
            }
        }
    }

    fun schedulePeriodWidgetUpdates(context: Context) {
        scheduleDailyUpdate(
            context,
            Intent(context, PeriodWidgetProvider::class.java),
            ComponentName(context, PeriodWidgetProvider::class.java)
        )
    }

    fun scheduleOvulationCountdownUpdates(context: Context) {
        scheduleDailyUpdate(
            context,
            Intent(context, OvulationCountdownWidgetProvider::class.java),
            ComponentName(context, OvulationCountdownWidgetProvider::class.java)
        )
    }

    fun schedulePeriodCountdownUpdates(context: Context) {
        scheduleDailyUpdate(
            context,
            Intent(context, PeriodCountdownWidgetProvider::class.java),
            ComponentName(context, PeriodCountdownWidgetProvider::class.java)
        )
    }

    private fun scheduleDailyUpdate(
        context: Context,
        intent: Intent,
        cn: ComponentName
    ) {
        intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        val appWidgetIds = getWidgetIds(context, cn)
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds)
        // Lets the receiving provider tell this scheduled refresh apart from one sent by
        // broadcastUpdate, which never sets this extra.
        intent.putExtra("EXTRA_APPWIDGET_DAILY_UPDATE", true)
        // All three providers share request code 0, but each intent names a different component,
        // so each provider gets its own PendingIntent. Rescheduling the same provider replaces its
        // extras (FLAG_UPDATE_CURRENT) and its earlier alarm.
        val pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntentFlags.INSTANCE.withImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT))

        // Clears hour, minute and second of the current local time, giving today's midnight in the
        // default time zone. Milliseconds are left as they are.
        val calendar = Calendar.getInstance().apply {
            timeInMillis = System.currentTimeMillis()
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
        }

        var alarmTime = calendar.timeInMillis
        // Example: at 15:30 today's midnight has passed, so one day is added and the alarm fires
        // at the coming midnight. The alarm is one-shot, so it must be scheduled again to repeat.
        if (alarmTime < System.currentTimeMillis()) {
            alarmTime += DateUtils.DAY_IN_MILLIS
        }

        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // From Android 12, exact alarms need permission. Without it, the inexact variant is used
        // so scheduling does not fail, though the refresh may arrive late. Both variants may fire
        // during Doze and wake the device.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
            AlarmManagerCompat.setAndAllowWhileIdle(alarmManager, AlarmManager.RTC_WAKEUP, alarmTime, pendingIntent)
        } else {
            AlarmManagerCompat.setExactAndAllowWhileIdle(alarmManager, AlarmManager.RTC_WAKEUP, alarmTime, pendingIntent)
        }
    }


    /**
     * Premium always yields false. Otherwise anonymized assets yield true; else the result is true
     * unless debug hideWidgetPremiumCover is exactly true, and a null debugSettings counts as not
     * set.
     */
    fun isWidgetEnabled(settings: Settings): Boolean {
        if (PremiumChecker.isPremiumActive()) return false
        if (AnonymizedAssetsProvider.isAnonymized()) return true
        return settings.debugSettings?.hideWidgetPremiumCover != true
    }
}
