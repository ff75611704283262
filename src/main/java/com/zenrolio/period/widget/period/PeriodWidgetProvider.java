/*
 * Receives the system's home-screen widget broadcasts and turns each one into work or analytics.
 * onUpdate forwards the widget ids to UpdateWidgetService, which does the drawing, while onEnabled
 * and daily-update broadcasts schedule future updates through WidgetUpdater. Resize, add, remove
 * and daily events are each logged with one of the parameter builders in this package. onReceive
 * checks each broadcast for the daily flag before it lets AppWidgetProvider dispatch it to the
 * callbacks here, unless that check throws.
 */
package com.zenrolio.period.widget.period;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import analytics.params.AnalyticsLogger;

import app.widget.WidgetUpdater;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PeriodWidgetProvider extends AppWidgetProvider {
    public static final PeriodWidgetCompanion Companion = new PeriodWidgetCompanion(null);

    /**
     * Gets triggered when the widget is resized; refreshes the widget and logs its new aspect ratio
     */
    @Override
    public void onAppWidgetOptionsChanged(
            Context context,
            AppWidgetManager appWidgetManager,
            int appWidgetId,
            Bundle newOptions
    ) {
        // Bundle.getInt yields 0 for a missing key. A zero height makes the float division give
        // Infinity, or NaN for 0/0, rather than throw. For example, 320 by 160 gives a ratio of
        // 2.0.
        int maxHeight = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT);
        int maxWidth = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH);
        float ratio = (float) maxWidth / (float) maxHeight;
        WidgetUpdater.INSTANCE.updatePeriodWidget();
        // A new RatioEventLogger is made for each resize because it carries the ratio, unlike the
        // stateless INSTANCE builders.
        AnalyticsLogger.logEvent("HomeWidgetSizeChange", new RatioEventLogger(ratio));
    }

    @Override
    public void onDisabled(Context context) {
        AnalyticsLogger.logEvent("HomeWidgetRemove", DisabledEventLogger.INSTANCE);
    }

    @Override
    public void onEnabled(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        WidgetUpdater.INSTANCE.schedulePeriodWidgetUpdates(context);
        AnalyticsLogger.logEvent("HomeWidgetAdd", EnabledEventLogger.INSTANCE);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        // Any exception from the daily-update check is logged and the method returns, so
        // super.onReceive is skipped and that broadcast never reaches onUpdate or the other
        // callbacks.
        try {
            boolean isDailyUpdate = intent.getBooleanExtra("EXTRA_APPWIDGET_DAILY_UPDATE", false);
            if (isDailyUpdate) {
                // Daily-update broadcasts make the same scheduling call as onEnabled, then still
                // fall through to super.onReceive.
                WidgetUpdater.INSTANCE.schedulePeriodWidgetUpdates(context);
                AnalyticsLogger.logEvent("HomeWidgetOnDateChangeDataUpdate", DailyUpdateEventLogger.INSTANCE);
            }
        }
        catch (Exception exception) {
            AnalyticsLogger.logError("PT-4529", exception);
            return;
        }
        super.onReceive(context, intent);
    }

    /**
     * Triggered by the system to update widgets on the main thread; hands the heavy lifting of the
     * widget update over to a worker
     */
    @Override
    public void onUpdate(
            Context context,
            AppWidgetManager appWidgetManager,
            int[] appWidgetIds
    ) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(appWidgetManager, "appWidgetManager");
        Intrinsics.checkNotNullParameter(appWidgetIds, "appWidgetIds");
        Intent intent = new Intent(context.getApplicationContext(), UpdateWidgetService.class);
        // This key must match the one onHandleWork reads with getIntArrayExtra. If they differ,
        // the service gets null and no widget is redrawn.
        intent.putExtra("appWidgetIds", appWidgetIds);
        UpdateWidgetService.Companion.enqueueWork(context, intent);
    }


    public static final class PeriodWidgetCompanion {
        public PeriodWidgetCompanion(DefaultConstructorMarker marker) {
            this();
        }

        private PeriodWidgetCompanion() {
        }
    }
}
