package com.zenrolio.period.notifications

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.SparseArray

import androidx.core.app.AlarmManagerCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.brc.PeriodTrackerDiary.R
import com.zenrolio.foundation.android.ApplicationDelegateBase
import com.zenrolio.period.PeriodApplication
import com.zenrolio.period.activity.MainActivity

import analytics.params.AnalyticsLogger

import app.calendar.DateMath

import app.util3.PendingIntentFlags

import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

import org.json.JSONArray
import org.json.JSONException

/**
 * Keeps a per-id record of pending notifications in memory and mirrors it to shared preferences,
 * so alarms can be re-registered after they are lost. The single instance loads the stored list
 * when it is created.
 */
class NotificationScheduler {

    private val scheduledNotifications = SparseArray<ScheduledNotificationDetails>()
    private val app = PeriodApplication.getInstance()

    init {
        loadScheduledNotifications()
    }

    private fun getAlarmManager(context: Context): AlarmManager {
        return context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    }

    private fun getNotificationManagerCompat(context: Context): NotificationManagerCompat {
        return NotificationManagerCompat.from(context)
    }

    private fun loadScheduledNotifications() {
        val context = ApplicationDelegateBase.getInstance()
        val prefs = context.getSharedPreferences("scheduled_notifications", Context.MODE_PRIVATE)
        // Nothing has been stored yet, so the map starts empty.
        val notificationsJson = prefs.getString("scheduled_notifications", null) ?: return
        try {
            val jsonArray = JSONArray(notificationsJson)
            for (i in 0 until jsonArray.length()) {
                val notificationJson = jsonArray.getString(i)
                // An entry that fails to parse is skipped and the others still load. A malformed
                // outer array stops the loop, and only the entries read before it are kept.
                val details = ScheduledNotificationDetails.fromJson(notificationJson) ?: continue
                // Ids are unique keys, so a later entry with the same id replaces an earlier one.
                scheduledNotifications.put(details.id, details)
            }
        } catch (e: JSONException) {
            AnalyticsLogger.logError("Failed to load scheduled notifications", e)
        }
    }

    private fun createNotificationChannel(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            var channel = notificationManager.getNotificationChannel("Period Calendar")
            // A channel's sound and importance are fixed once the channel exists, so these
            // settings apply only on first creation.
            if (channel == null) {
                channel = NotificationChannel("Period Calendar", "Period Calendar notifications", NotificationManager.IMPORTANCE_DEFAULT)
                channel.setShowBadge(true)
                val resId = context.resources.getIdentifier("reminder1", "raw", context.packageName)
                val soundUri = Uri.parse(
                    ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.packageName + "/" + resId
                )
                channel.setSound(
                    soundUri,
                    AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build()
                )
                notificationManager.createNotificationChannel(channel)
            }
        }
    }

    private fun getDrawableResId(context: Context, name: String): Int {
        return context.resources.getIdentifier(name, "drawable", context.packageName)
    }

    private fun createNotification(context: Context, details: ScheduledNotificationDetails, skipLargeIcon: Boolean): Notification {
        createNotificationChannel(context)

        val deleteIntent = Intent(context, ScheduledNotificationReceiverNew::class.java).apply {
            putExtra("action", "NOTIFICATION_DELETE_ACTION")
        }
        // Request code 0 with no distinguishing extras means every notification shares this one
        // delete PendingIntent.
        val pendingDeleteIntent = PendingIntent.getBroadcast(context, 0, deleteIntent, PendingIntentFlags.INSTANCE.withImmutableFlag(0))

        val contentIntent = Intent(context, MainActivity::class.java).apply {
            putExtra("action", "NOTIFICATION_CLICK_ACTION")
            putExtra("notificationId", details.id)
            if (details.payload != null) putExtra("payload", details.payload)
            putExtra("logText", details.logText)
        }
        // Using the notification id as the request code keeps one content PendingIntent per id.
        // FLAG_UPDATE_CURRENT replaces its extras with the latest payload.
        val pendingContentIntent = PendingIntent.getActivity(context, details.id, contentIntent, PendingIntentFlags.INSTANCE.withImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT))
        var text = details.body
        val notes = details.notes
        // Only the notification with id 90 gets the note for the current note key appended, for
        // example "Take pill" becomes "Take pill.\nwith food".
        if (details.id == 90 && notes != null) {
            val note = notes[DateMath.currentNoteKey().toString()]
            if (note != null) {
                text += (".\n" + note)
            }
        }
        val builder = NotificationCompat.Builder(context, "Period Calendar")
            .setContentTitle(details.title)
            .setContentText(text)
            .setAutoCancel(true)
            .setContentIntent(pendingContentIntent)
            .setPriority(details.priority)
            .setSmallIcon(R.drawable.ic_notification)
            .setDeleteIntent(pendingDeleteIntent)

        if (details.isBigText == true) {
            val bigTextStyle = NotificationCompat.BigTextStyle().bigText(text)
            builder.setStyle(bigTextStyle)
        }
        // The large icon and the fallback app-name title are applied only up to API 23 (M).
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            val iconName = details.icon
            // skipLargeIcon lets the caller rebuild the notification without decoding the bitmap
            // after a decode failure.
            if (!skipLargeIcon && iconName != null && !TextUtils.isEmpty(iconName)) {
                val resId = getDrawableResId(context, iconName)
                val bitmap = BitmapFactory.decodeResource(context.resources, resId)
                builder.setLargeIcon(bitmap)
            }
            if (TextUtils.isEmpty(details.title))
                builder.setContentTitle(context.getString(com.brc.PeriodTrackerDiary.R.string.app_name))
        }
        // A color of -1 marks "no color set", as produced by fromJson and fromArguments. This
        // means an ARGB value of exactly 0xFFFFFFFF is also treated as unset.
        if (details.color != -1) {
            builder.setColor(details.color)
        }
        val resId: Int = context.getResources().getIdentifier("reminder1", "raw", context.getPackageName())
        val uri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/" + resId)
        builder.setSound(uri)
        return builder.build()
    }

    fun cancelAll() {
        // Overdue entries are dropped from the map first, so their alarms are not cancelled in the
        // loop below.
        removeOverdueNotifications()
        val mgr = getNotificationManagerCompat(app)
        mgr.cancelAll()
        val intent = Intent(app, ScheduledNotificationReceiverNew::class.java)
        for (i in 0 until scheduledNotifications.size()) {
            val details = scheduledNotifications.valueAt(i)
            // Cancelling works because PendingIntent matching ignores extras. An intent with the
            // same component and request code equals the one registered in scheduleAlarms.
            val pendingIntent = PendingIntent.getBroadcast(app, details.id, intent, PendingIntentFlags.INSTANCE.withImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT))
            getAlarmManager(app).cancel(pendingIntent)
        }
        scheduledNotifications.clear()
        // Passing null adds nothing and writes the now-empty map, which clears the stored list.
        saveNotifications(null)
    }

    fun removeOverdueNotifications() {
        val idsToRemove = mutableListOf<Int>()
        val current = Calendar.getInstance().timeInMillis
        for (i in 0 until scheduledNotifications.size()) {
            val details = scheduledNotifications.valueAt(i)
            // Any entry whose time has passed is removed and logged with how many seconds late it
            // is. For example, 90000 ms late is logged as 90.
            if (details.date < current) {
                idsToRemove.add(details.id)
                AnalyticsLogger.logEvent("MissedNotification") {
                    add(intParam("id", details.id))
                    add(longParam("overdue", (current - details.date) / 1000))
                }
            }
        }
        // Removal happens after the scan because removing while iterating by index would shift
        // positions in the SparseArray.
        if (idsToRemove.isNotEmpty()) {
            idsToRemove.forEach {
                scheduledNotifications.remove(it)
            }
        }
    }

    /**
     * An empty id list still prunes overdue entries in memory, but it returns without persisting
     * that change.
     */
    fun cancelNotifications(ids: List<Int>) {
        removeOverdueNotifications()
        if (ids.isEmpty())
            return
        val mgr = getNotificationManagerCompat(app)
        val intent = Intent(app, ScheduledNotificationReceiverNew::class.java)
        ids.forEach { id ->
            scheduledNotifications.delete(id)
            val pendingIntent = PendingIntent.getBroadcast(app, id, intent, PendingIntentFlags.INSTANCE.withImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT))
            getAlarmManager(app).cancel(pendingIntent)
            mgr.cancel(id)
        }
        saveNotifications(null)
    }

    fun getScheduledNotifications(): List<ScheduledNotificationDetails> =
        ArrayList<ScheduledNotificationDetails>().apply {
            for (i in 0 until scheduledNotifications.size()) {
                val details = scheduledNotifications.valueAt(i)
                this.add(details)
            }
        }

    fun cancelNotification(id: Int) {
        // Only the stored record is removed. Any alarm or shown notification for this id is left
        // in place.
        scheduledNotifications.remove(id)
        saveNotifications(null)
    }

    fun restoreNotifications() {
        AnalyticsLogger.logEvent("NotificationsRestore") {}
        val notifications = mutableListOf<ScheduledNotificationDetails>()
        if (scheduledNotifications.size() > 0) {
            for (i in 0 until scheduledNotifications.size()) {
                // Entries up to 24 hours in the past are still re-armed. An alarm set for a past
                // time fires immediately, so recently missed reminders are still shown.
                if (scheduledNotifications.valueAt(i).date >= (Date().time - TimeUnit.HOURS.toMillis(24))) {
                    notifications.add(scheduledNotifications.valueAt(i))
                }
            }
            scheduleAlarms(notifications)
        }
    }

    fun rescheduleNotification(notificationDetails: ScheduledNotificationDetails) {
        // Advance by whole repeat periods until the date is in the future
        var nextDate = notificationDetails.date
        // With repeatPeriod 0 this loop never ends, so repeatPeriod must be at least 1. For
        // example, a date 3 days past with a 2-day period advances 4 days.
        while (nextDate < System.currentTimeMillis()) {
            nextDate += TimeUnit.DAYS.toMillis(notificationDetails.repeatPeriod.toLong())
        }
        val notification = ScheduledNotificationDetails(
            notificationDetails.id,
            notificationDetails.title,
            notificationDetails.body,
            notificationDetails.notes,
            notificationDetails.isBigText,
            notificationDetails.payload,
            nextDate,
            notificationDetails.priority,
            notificationDetails.icon,
            notificationDetails.color,
            notificationDetails.repeat,
            notificationDetails.repeatPeriod,
            notificationDetails.logText
        )
        val list = listOf(notification)
        scheduleAlarms(list)
        // Overwrites the stored entry with the same id so that its date moves forward.
        saveNotifications(list)
    }

    fun saveNotifications(notifications: List<ScheduledNotificationDetails>?) {
        // Given entries are merged by id, and then the whole map is written, not just the new
        // entries.
        if (!notifications.isNullOrEmpty()) {
            notifications.forEach { scheduledNotifications.put(it.id, it) }
        }
        val jsonArray = JSONArray()
        for (i in 0 until scheduledNotifications.size()) {
            jsonArray.put(scheduledNotifications.valueAt(i).toJson())
        }
        val prefs = app.getSharedPreferences("scheduled_notifications", Context.MODE_PRIVATE)
        val editor = prefs.edit()
        editor.putString("scheduled_notifications", jsonArray.toString())
        editor.apply()
    }

    fun scheduleAlarms(notifications: List<ScheduledNotificationDetails>) {
        notifications.forEach { notification ->
            val notificationJson = notification.toJson()
            val intent = Intent(app, ScheduledNotificationReceiverNew::class.java).apply {
                putExtra("action", "NOTIFICATION_SHOW_ACTION")
                putExtra("notificationDetails", notificationJson)
                putExtra("repeat", notification.repeat)
            }
            // Reusing the id as the request code makes scheduling the same id again replace its
            // previous alarm.
            val pendingIntent = PendingIntent.getBroadcast(app, notification.id, intent, PendingIntentFlags.INSTANCE.withImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT))
            val alarmMgr = getAlarmManager(app)
            // From API 31 (S), exact alarms need a permission that can be revoked. Without it, an
            // inexact alarm is used and may fire late.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmMgr.canScheduleExactAlarms()) {
                AlarmManagerCompat.setAndAllowWhileIdle(alarmMgr, AlarmManager.RTC_WAKEUP, notification.date, pendingIntent)
            } else {
                AlarmManagerCompat.setExactAndAllowWhileIdle(alarmMgr, AlarmManager.RTC_WAKEUP, notification.date, pendingIntent)
            }
        }
    }

    fun showNotification(context: Context, notificationDetails: ScheduledNotificationDetails) {
        val notification = try {
            // Android can crash with IllegalArgumentException: x must be < bitmap.width()
            createNotification(context, notificationDetails, false)
        } catch (e: IllegalArgumentException) {
            // Only the known bitmap-width failure is retried, without the large icon. Any other
            // IllegalArgumentException suppresses the notification, and both cases are logged.
            if (e.message?.contains("x must be < bitmap.width()") == true) {
                createNotification(context, notificationDetails, true)
            } else {
                null
            }.also {
                AnalyticsLogger.logError("PT-2606", e)
            }
        } ?: return
        getNotificationManagerCompat(context).notify(notificationDetails.id, notification)
    }

    companion object {
        val instance = NotificationScheduler()
    }
}
