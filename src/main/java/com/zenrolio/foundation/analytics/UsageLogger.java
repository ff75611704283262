/*
 * logError only forwards to Analytics.logException, so an implementation provides logException and
 * gets the one-argument report with it.
 */
package com.zenrolio.foundation.analytics;

import analytics.Analytics;

/**
 * The usage logger under the name the older foundation code gives it (app.usage's loggers, such
 * as DefaultUsageLogger), with that code's one-argument error report.
 */
public interface UsageLogger extends Analytics {

    default void logError(Throwable error) {
        logException(error);
    }
}
