/*
 * Handles notification alarm broadcasts on the older path. A show action displays the notification
 * and then reschedules or cancels it; a delete action logs the id. Each broadcast first logs
 * "NotificationReceiveOld" with a flag read from shared preferences, and when that flag is true
 * handling stops there. Any other or missing "action" extra is logged as an unknown action.
 */
package com.zenrolio.period.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.zenrolio.foundation.android.ApplicationDelegateBase;

import analytics.params.AnalyticsLogger;

import kotlin.jvm.internal.Intrinsics;

public final class ScheduledNotificationReceiver extends BroadcastReceiver {
    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        if (context.getApplicationContext() instanceof ApplicationDelegateBase) {
            // The preference file and the key share one name, and 0 is private mode. A missing key
            // reads as false, so the broadcast is processed.
            SharedPreferences sharedPreferences = context.getSharedPreferences("app_was_launched_after_upgrade_to_8212", 0);
            if (sharedPreferences != null) {
                final boolean wasAppLaunched = sharedPreferences.getBoolean("app_was_launched_after_upgrade_to_8212", false);
                AnalyticsLogger.logEvent("NotificationReceiveOld", new WasAppLaunchedLogger(wasAppLaunched));
                // Once the flag is true, this receiver only logs and returns; nothing is shown,
                // rescheduled or cancelled.
                if (wasAppLaunched) {
                    return;
                }
                String action = intent.getStringExtra("action");
                if (action != null) {
                    // The hash of the string picks a case and equals confirms it; a hash match on
                    // a different string breaks out to the unknown-action log.
                    switch (action.hashCode()) {
                        case -305816842:
                            if (action.equals("NOTIFICATION_DELETE_ACTION")) {
                                // -1 is logged when the extra is missing.
                                final int notificationId = intent.getIntExtra("notificationId", -1);
                                AnalyticsLogger.logEvent("Notifications", new DeletedNotificationLogger(notificationId));
                                return;
                            }
                            break;
                        case 1305050212:
                            if (action.equals("NOTIFICATION_SHOW_ACTION")) {
                                String details = intent.getStringExtra("notificationDetails");
                                boolean scheduleNew = intent.getBooleanExtra("repeat", false);
                                // The details arrive as serialized text. When fromJson gives null,
                                // the broadcast ends with nothing shown and no "Notifications"
                                // event logged.
                                ScheduledNotificationDetails scheduledNotificationDetails = ScheduledNotificationDetails.Companion.fromJson(details);
                                if (scheduledNotificationDetails == null) {
                                    return;
                                }
                                final ScheduledNotificationDetails notificationDetails = scheduledNotificationDetails;
                                AnalyticsLogger.logEvent("Notifications", new CreatedNotificationLogger(notificationDetails));
                                // The notification is displayed first. If the "repeat" extra is
                                // true it is then rescheduled; otherwise it is cancelled through
                                // the scheduler by its id.
                                NotificationScheduler.Companion.getInstance().showNotification(context, notificationDetails);
                                if (scheduleNew) {
                                    NotificationScheduler.Companion.getInstance().rescheduleNotification(notificationDetails);
                                    return;
                                } else {
                                    NotificationScheduler.Companion.getInstance().cancelNotification(notificationDetails.getId());
                                    return;
                                }
                            }
                            break;
                    }
                }
                // Reached for a null action, an action that matches no case, or a hash match whose
                // string differs.
                AnalyticsLogger.logEvent("Notifications", new UnknownActionLogger(intent));
            }
        }
    }
}
