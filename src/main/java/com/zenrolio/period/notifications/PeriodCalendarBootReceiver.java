/*
 * After the device boots, restores the saved notification alarms and reschedules data updates for
 * each kind of home-screen widget that is installed, logging one analytics event for each kind it
 * reschedules. It acts only when the application context is an ApplicationDelegateBase and the
 * intent action is BOOT_COMPLETED; any other broadcast is ignored.
 */
package com.zenrolio.period.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.widget.WidgetUpdater;

import com.zenrolio.foundation.android.ApplicationDelegateBase;

import analytics.params.AnalyticsLogger;

import kotlin.jvm.internal.Intrinsics;

public final class PeriodCalendarBootReceiver extends BroadcastReceiver {
    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        if (context.getApplicationContext() instanceof ApplicationDelegateBase) {
            String action = intent.getAction();
            if (action != null && Intrinsics.areEqual(action, "android.intent.action.BOOT_COMPLETED")) {
                // Notifications are restored before any widget check, so they come back even when
                // no widget is installed.
                NotificationScheduler.Companion.getInstance().restoreNotifications();
                WidgetUpdater widgetUpdater = WidgetUpdater.INSTANCE;
                // The three widget checks are independent. For example, a device with a period
                // widget and an ovulation widget gets both rescheduled and logs two events. Each
                // event is logged before its updates are scheduled.
                if (widgetUpdater.hasPeriodWidget(context)) {
                    AnalyticsLogger.logEvent("HomeWidgetRescheduleDataUpdateAfterBoot", HomeWidgetPremiumLogger.INSTANCE);
                    widgetUpdater.schedulePeriodWidgetUpdates(context);
                }
                if (widgetUpdater.hasPeriodCountdownWidget(context)) {
                    AnalyticsLogger.logEvent("PCntWidgetRescheduleDataUpdateAfterBoot", PeriodCountWidgetPremiumLogger.INSTANCE);
                    widgetUpdater.schedulePeriodCountdownUpdates(context);
                }
                if (widgetUpdater.hasOvulationCountdownWidget(context)) {
                    AnalyticsLogger.logEvent("OvCntWidgetRescheduleDataUpdateAfterBoot", OvulationCountWidgetPremiumLogger.INSTANCE);
                    widgetUpdater.scheduleOvulationCountdownUpdates(context);
                }
            }
        }
    }
}
