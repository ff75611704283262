/*
 * Sends app usage data to an analytics agent: the constructor configures and builds the agent
 * once, events arrive through dispatchEvent and become plain or parameterized agent events, and
 * errors pass through a process-wide set so each distinct error is reported only once.
 * logException funnels into logError with an empty id, so both share the same de-duplication.
 */
package app.analytics4;

import app.usage.BaseUsageLogger;
import app.usage.Event;
import app.usage.EventParam;

import android.content.Context;
import android.util.Log;

import app.util.StringHelper;

import agent.AnalyticsAgent;
import agent.PerformanceMetrics;

import logging.AppLogger;

import errors.CallerFormatter;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AnalyticsTracker extends BaseUsageLogger {
    public static final Companion companion = new Companion(null);
    /**
     * Static, so duplicates are suppressed across all tracker instances; entries are never
     * removed.
     */
    private static final Set<String> loggedErrors = new LinkedHashSet();


    public AnalyticsTracker(Context context, String apiKey) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(apiKey, "apiKey");

        boolean isDebug = AppLogger.getInstance().isDebug();

        // In debug mode reporting is switched off and the agent logs verbosely; otherwise it
        // reports and logs only errors. Sessions continue if the app returns within 10000 ms (10
        // s).
        new AnalyticsAgent.Builder()
                .withLogEnabled(false)
                .withCaptureUncaughtExceptions(true)
                .withReportingEnabled(!isDebug)
                .withContinueSessionMillis(10000L)
                .withPerformanceMetrics(PerformanceMetrics.ALL)
                .withSessionTracking(true)
                .withLogLevel(isDebug ? Log.VERBOSE : Log.ERROR)
                .build(context, apiKey);
    }

    private final boolean registerErrorOnce(String errorId, String errorMessage, String exceptionText) {
        // Set.add returns false when the concatenated key is already present, so a repeat of the
        // same id, message and formatted caller text is not reported again.
        return loggedErrors.add(errorId + errorMessage + exceptionText);
    }

    @Override
    public void logError(String errorId, Throwable throwable) {
        Intrinsics.checkNotNullParameter(errorId, "errorId");
        Intrinsics.checkNotNullParameter(throwable, "throwable");

        String exceptionText = CallerFormatter.format(throwable);
        String errorMessage = StringHelper.safeFormatException(throwable);

        if (registerErrorOnce(errorId, errorMessage, exceptionText)) {
            AnalyticsAgent.onError(errorId, StringHelper.safeFormatException(throwable), throwable);
        }
    }

    @Override
    public void logCustomDimension(String key, String value) {
        Intrinsics.checkNotNullParameter(key, "key");
        AnalyticsAgent.addSessionProperty(key, value);
    }

    @Override
    public void logException(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        logError("", throwable);
    }

    @Override
    protected void dispatchEvent(Event event) {
        Intrinsics.checkNotNullParameter(event, "event");

        EventParam[] eventParams = event.getParameters();

        if (eventParams == null || eventParams.length == 0) {
            AnalyticsAgent.logEvent(event.getName());
            return;
        }

        // Insertion order keeps parameters in event order; a repeated key keeps the last value.
        Map<String, String> params = new LinkedHashMap();
        for (EventParam it : eventParams) {
            String key = it.getKey();
            Intrinsics.checkNotNullExpressionValue(key, "it.key");
            // Values are sent as their toString text.
            params.put(key, it.getValue().toString());
        }
        AnalyticsAgent.logEventWithParameters(event.getName(), params);
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
