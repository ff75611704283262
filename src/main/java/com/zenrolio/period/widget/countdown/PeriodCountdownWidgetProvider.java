/*
 * Drives the period countdown home-screen widget. When the first instance is enabled, it schedules
 * recurring refreshes through WidgetUpdater and logs an add event; removing the last instance logs
 * a remove event. Update requests become background work for PeriodCountdownWidgetUpdateService,
 * carrying the widget ids. Daily-update broadcasts also reschedule and log before normal dispatch.
 */
package com.zenrolio.period.widget.countdown;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

import analytics.params.AnalyticsLogger;

import app.widget.WidgetUpdater;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PeriodCountdownWidgetProvider extends AppWidgetProvider {
    public static final Companion Companion = new Companion(null);

    @Override
    public void onEnabled(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        WidgetUpdater.INSTANCE.schedulePeriodCountdownUpdates(context);
        AnalyticsLogger.logEvent("PCntWidgetAdd", PeriodAddedEventLogger.INSTANCE);
    }

    @Override
    public void onDisabled(Context context) {
        AnalyticsLogger.logEvent("PCntWidgetRemove", PeriodRemovedEventLogger.INSTANCE);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        // The flag defaults to false, so only broadcasts that set it trigger the reschedule and
        // the daily-update event.
        if (intent.getBooleanExtra("EXTRA_APPWIDGET_DAILY_UPDATE", false)) {
            WidgetUpdater.INSTANCE.schedulePeriodCountdownUpdates(context);
            AnalyticsLogger.logEvent("PCntWidgetOnDateChangeDataUpdate", PeriodDailyUpdateEventLogger.INSTANCE);
        }
        // Called after the check so AppWidgetProvider still routes the standard widget actions to
        // onUpdate, onEnabled and onDisabled.
        super.onReceive(context, intent);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(appWidgetManager, "appWidgetManager");
        Intrinsics.checkNotNullParameter(appWidgetIds, "appWidgetIds");
        // The ids go under the appWidgetIds extra, and this intent becomes the service's work
        // item.
        Intent intent = new Intent(context.getApplicationContext(), PeriodCountdownWidgetUpdateService.class);
        intent.putExtra("appWidgetIds", appWidgetIds);
        PeriodCountdownWidgetUpdateService.Companion.enqueueWork(context, intent);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }
    }
}
