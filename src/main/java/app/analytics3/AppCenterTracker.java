/*
 * Sends app usage events and errors to App Center. The constructor configures the SDK with the
 * application context and starts Analytics and Crashes only as the config allows, recording which
 * ones started in two flags. Each logging method checks its flag and returns at once when its
 * service was not started, so a tracker whose SDK did not configure drops everything. Event names
 * and parameters are normalized before upload.
 */
package app.analytics3;

import android.content.Context;

import com.zenrolio.foundation.android.ZenrolioExceptionHandler;
import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;


import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.ranges.RangesKt;
import kotlin.text.Regex;
import kotlin.text.StringsKt;


import app.usage.BaseUsageLogger;
import app.usage.Event;
import app.usage.EventParam;

/**
 * Hooks app component to App Center analytics and crash reporting.
 */
public class AppCenterTracker extends BaseUsageLogger {

    private boolean analyticsEnabled;
    private boolean crashesEnabled;

    public AppCenterTracker(final Context context, final String apiKey) {
        this(context, apiKey, AnalyticsConfig.getDefault());
    }

    public AppCenterTracker(final Context context, final String apiKey, final AnalyticsConfig config) {
        AppCenter.setLogLevel(config.getSessionTimeout());
        AppCenter.configure((android.app.Application) context.getApplicationContext(), apiKey);

        // Start services depending on the configuration
        if (AppCenter.isConfigured()) {
            if (config.isAnalyticsEnabled()) {
                AppCenter.start(Analytics.class);
                analyticsEnabled = true;
            }

            if (config.isCrashesEnabled()) {
                AppCenter.start(Crashes.class);
                crashesEnabled = true;
            }
        }

        // The filter is registered even when no service was started.
        addFilter(config.getEventFilter());
    }

    @Override
    public void logError(String errorId, Throwable throwable) {
        if (!crashesEnabled) {
            return;
        }

        // The error id travels as a single errorId property, and the throwable passes through
        // unwrapDynamiteError before upload.
        Crashes.trackError(ZenrolioExceptionHandler.unwrapDynamiteError(throwable), MapsKt.mapOf(TuplesKt.to("errorId", errorId)), null);
    }

    @Override
    public void logException(Throwable throwable) {
        if (!crashesEnabled) {
            return;
        }
        Crashes.trackError(ZenrolioExceptionHandler.filterStackTrace(throwable));
    }

    @Override
    protected void dispatchEvent(Event event) {
        if (!analyticsEnabled) {
            return;
        }
        // Replace spaces with underscores
        String name = event.getName();

        String trimmed = StringsKt.trim(name).toString();

        // Every single space becomes an underscore, so "  Log in now " trims to "Log in now" and
        // becomes "Log_in_now", while two inner spaces give two underscores.
        name = new Regex(" ").replace(trimmed, "_");

        EventParam[] parameters = event.getParameters();
        int capacity = MapsKt.mapCapacity(parameters.length);

        // Capacity is at least 16. For a repeated key the later parameter wins, and a null value
        // is sent as the text "null".
        Map<String, String> properties = new LinkedHashMap<>(RangesKt.coerceAtLeast(capacity, 16));
        for (EventParam it : parameters) {
            Pair<String, String> pair = TuplesKt.to(it.getKey(), String.valueOf(it.getValue()));
            properties.put(pair.getFirst(), pair.getSecond());
        }

        Analytics.trackEvent(name, properties);
    }
}
