/*
 * Contract for analytics sinks: events, errors, exceptions, session state, custom dimensions,
 * values, user activity, contextual messages and an on/off switch.
 */
package app.usage;

public interface Analytics {

    void logSessionState(String name, Object value);

    void logError(String error, Throwable exception);

    void logCustomDimension(String key, String keyValue);

    void logValue(Object value, String group);

    void logException(Throwable exception);

    void logUserActivity(String string);

    void setEnabled(boolean enabled);

    void logEvent(Event event);

    void logWithContext(Object context, String message, String id);
}
