/*
 * Maps the older app.usage.Analytics methods onto newer names. Each new name and its old
 * counterpart default to calling each other, so callers may use either name and reach the same
 * override. An implementation must override at least one method of every pair: if it overrides
 * neither, a call bounces between the two defaults until the stack overflows. setErrorMode and
 * reportError are shortcuts built on setState and logError.
 */
package analytics;

import app.usage.Event;

/**
 * app.usage.Analytics under the names the newer loggers use. Each pair of names forwards to the
 * other, so an implementation overrides one name of each pair and answers to both.
 */
public interface Analytics extends app.usage.Analytics {

    default void setState(String key, Object state) {
        logSessionState(key, state);
    }

    @Override
    default void logSessionState(String name, Object value) {
        setState(name, value);
    }

    default void setUserProperty(String key, String value) {
        logCustomDimension(key, value);
    }

    @Override
    default void logCustomDimension(String key, String keyValue) {
        setUserProperty(key, keyValue);
    }

    default void setCurrentScreen(Object activity, String screenName) {
        logValue(activity, screenName);
    }

    @Override
    default void logValue(Object value, String group) {
        setCurrentScreen(value, group);
    }

    default void log(String message) {
        logUserActivity(message);
    }

    @Override
    default void logUserActivity(String string) {
        log(string);
    }

    default void track(Event event) {
        logEvent(event);
    }

    @Override
    default void logEvent(Event event) {
        track(event);
    }

    /**
     * Arguments keep their positions, so screenName arrives as message and className as id.
     */
    default void trackScreenWithClass(Object activity, String screenName, String className) {
        logWithContext(activity, screenName, className);
    }

    @Override
    default void logWithContext(Object context, String message, String id) {
        trackScreenWithClass(context, message, id);
    }

    /**
     * Tags the calls that follow as made while the app is in its error state.
     */
    default void setErrorMode(boolean errorMode) {
        // Sent as a session state under the key "ErrorMode", so it lands in whichever of setState
        // or logSessionState the implementation overrides.
        setState("ErrorMode", errorMode);
    }

    /**
     * Only forwards: logError is not sent back to reportError here, so no loop forms.
     */
    default void reportError(String message, Throwable error) {
        logError(message, error);
    }
}
