/*
 * Base for analytics loggers. Each method other than logEvent passes this logger and its arguments
 * on to the matching static UsageLoggers helper. logEvent runs the event through the registered
 * filters and hands it to the subclass's dispatchEvent only if all of them accept it.
 */
package app.usage;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseUsageLogger implements analytics.Analytics {

    /**
     * Once added as a filter, stops every event from reaching dispatchEvent.
     */
    public static final EventFilter FILTER_REJECT_ALL = new EventFilter() {

        @Override
        public boolean accept(final Event event) {
            return false;
        }
    };

    /**
     * Accepts every event, so adding it changes nothing, because filters are combined so that all
     * must accept.
     */
    public static final EventFilter FILTER_ACCEPT_ALL = new EventFilter() {

        @Override
        public boolean accept(final Event event) {
            return true;
        }
    };

    /**
     * Filters are consulted in the order they were added; duplicates are allowed and each one is
     * checked.
     */
    private final List<EventFilter> filters = new ArrayList<EventFilter>();

    @Override
    public void logSessionState(final String name, final Object value) {
        UsageLoggers.logSessionState(this, name, value);
    }

    @Override
    public void logError(final String error, final Throwable exception) {
        UsageLoggers.logError(this, error, exception);
    }

    @Override
    public void logCustomDimension(final String key, final String value) {
        UsageLoggers.logCustomDimension(this, key, value);
    }

    @Override
    public void logValue(final Object value, final String group) {
        UsageLoggers.logValue(this, value, group);
    }

    @Override
    public void logException(final Throwable exception) {
        UsageLoggers.logException(this, exception);
    }

    @Override
    public void logUserActivity(final String activity) {
        UsageLoggers.logUserActivity(this, activity);
    }

    @Override
    public void setEnabled(final boolean enabled) {
        UsageLoggers.setEnabled(this, enabled);
    }

    /**
     * Declared final so subclasses cannot bypass the filters; they supply delivery through
     * dispatchEvent instead.
     */
    @Override
    public final void logEvent(final Event event) {
        if (passesFilters(event)) {
            dispatchEvent(event);
        }
    }

    protected abstract void dispatchEvent(Event event);

    @Override
    public void logWithContext(final Object context, final String message, final String id) {
        UsageLoggers.logWithContext(this, context, message, id);
    }

    public void addFilter(final EventFilter eventFilter) {
        this.filters.add(eventFilter);
    }

    /**
     * Stops at the first rejection, so later filters are not called. With FILTER_ACCEPT_ALL then
     * FILTER_REJECT_ALL, the result is false; with no filters, the loop is empty and every event
     * passes.
     */
    protected final boolean passesFilters(final Event event) {
        for (final EventFilter eventFilter : this.filters) {
            if (!eventFilter.accept(event)) {
                return false;
            }
        }
        return true;
    }
}
