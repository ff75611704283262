/*
 * Writes analytics calls to the app log. Events that pass the base filters are logged at debug
 * level, while logValue, setEnabled and logWithContext are not overridden and still forward to
 * UsageLoggers.
 */
package app.usage;

import logging.Log2;
import logging.LogFactory;
import app.util.StringHelper;
import com.zenrolio.foundation.analytics.UsageLogger;

public class DefaultUsageLogger extends BaseUsageLogger implements UsageLogger {

    private final Log2 log;

    public DefaultUsageLogger() {
        log = LogFactory.getLogger("DefaultUsageLogger");
    }

    /**
     * These overrides replace the base class's forwarding to UsageLoggers.
     */
    @Override
    public void logSessionState(final String key, final Object value) {
        log.debug("LogSessionState: %s=%s", key, value);
    }

    @Override
    public void logError(final String message, final Throwable throwable) {
        log.error("%s: %s", message, StringHelper.describeThrowable(throwable));
        // The stack trace is also printed through logException, so throwable must not be null,
        // since printStackTrace is called on it.
        logException(throwable);
    }

    @Override
    public void logCustomDimension(final String name, final String value) {
        log.debug("Custom dimension: %s=%s", name, value);
    }

    @Override
    public void logException(final Throwable throwable) {
        throwable.printStackTrace();
    }

    @Override
    public void logUserActivity(final String activity) {
        log.info("Log user activity: %s", activity);
    }

    @Override
    protected void dispatchEvent(final Event event) {
        log.debug("%s: %s", "LogEvent", event);
    }
}
