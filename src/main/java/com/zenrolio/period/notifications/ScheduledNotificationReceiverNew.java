/*
 * Handles notification alarm broadcasts on the newer path, with no preference gate. Every
 * broadcast logs "NotificationReceiveNew" and is then dispatched on its "action" string extra. A
 * show action displays the notification and then reschedules or cancels it, a delete action logs
 * the id, and anything else is logged as unknown. Notifications with an id of 900 or more also log
 * "DiscountsPushSend".
 */
package com.zenrolio.period.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenrolio.foundation.android.ApplicationDelegateBase;

import analytics.params.AnalyticsLogger;

import kotlin.jvm.internal.Intrinsics;

public final class ScheduledNotificationReceiverNew extends BroadcastReceiver {
    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        if (context.getApplicationContext() instanceof ApplicationDelegateBase) {
            // Logged before the action is inspected, so broadcasts that turn out unknown or
            // malformed are counted too.
            AnalyticsLogger.logEventWithDefaults("NotificationReceiveNew", null, 2, null);
            String action = intent.getStringExtra("action");
            if (action != null) {
                // The hash of the string selects a case and equals confirms it; a mismatch breaks
                // out to the unknown-action log.
                switch (action.hashCode()) {
                    case -305816842:
                        if (action.equals("NOTIFICATION_DELETE_ACTION")) {
                            // -1 is logged when the extra is missing.
                            final int notificationId = intent.getIntExtra("notificationId", -1);
                            AnalyticsLogger.logEvent("Notifications", new NewDeletedNotificationLogger(notificationId));
                            return;
                        }
                        break;
                    case 1305050212:
                        if (action.equals("NOTIFICATION_SHOW_ACTION")) {
                            String details = intent.getStringExtra("notificationDetails");
                            boolean scheduleNew = intent.getBooleanExtra("repeat", false);
                            ScheduledNotificationDetails scheduledNotificationDetails = ScheduledNotificationDetails.Companion.fromJson(details);
                            // Details that fail to parse end the broadcast quietly, with no
                            // "Notifications" event.
                            if (scheduledNotificationDetails == null) {
                                return;
                            }
                            final ScheduledNotificationDetails notificationDetails = scheduledNotificationDetails;
                            AnalyticsLogger.logEvent("Notifications", new NewCreatedNotificationLogger(notificationDetails));
                            // For example, id 900 or 950 logs the discount event and id 899 does
                            // not. The check runs before the notification is shown.
                            if (notificationDetails.getId() >= 900) {
                                AnalyticsLogger.logEventWithDefaults("DiscountsPushSend", null, 2, null);
                            }
                            NotificationScheduler.Companion.getInstance().showNotification(context, notificationDetails);
                            // A true "repeat" extra reschedules the notification after it is
                            // shown; otherwise the scheduler cancels it by id.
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
            // Reached for a null action or any string that matches no case.
            AnalyticsLogger.logEvent("Notifications", new NewUnknownActionLogger(intent));
        }
    }
}
