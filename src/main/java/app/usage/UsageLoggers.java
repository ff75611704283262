/*
 * Static helpers that BaseUsageLogger forwards its calls to, other than logEvent, passing itself
 * as the Analytics argument.
 */
package app.usage;

public final class UsageLoggers {
    
    /**
     * Each helper takes the calling Analytics first, followed by that call's own arguments in the
     * same order.
     */
    public static void setEnabled(final Analytics analytics, final boolean enabled) {
    }

    public static void logError(final Analytics analytics, final String errorMessage, final Throwable throwable) {
    }

    public static void logException(final Analytics analytics, final Throwable throwable) {
    }

    public static void logSessionState(final Analytics analytics, final String name, final Object value) {
    }

    public static void logUserActivity(final Analytics analytics, final String details) {
    }

    public static void logValue(final Analytics analytics, final Object value, final String details) {
    }

    /**
     * Parameter names differ from logWithContext's context, message and id, but the order matches:
     * source, action, details.
     */
    public static void logWithContext(final Analytics analytics, final Object source, final String action, final String details) {
    }

    /**
     * key and keyValue correspond to the name and value passed to logCustomDimension.
     */
    public static void logCustomDimension(final Analytics analytics,
            final String key,
            final String keyValue) {
    }
}
