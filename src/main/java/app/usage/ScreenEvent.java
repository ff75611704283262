/*
 * Event subtype for screen events, extended by AdsEvent.
 */
package app.usage;

public class ScreenEvent
extends Event {

    /**
     * Rejects ScreenEvent and every subclass, so AdsEvents are dropped by this filter too.
     */
    public static final EventFilter FILTER_NO_REDIST_EVENTS = new EventFilter() {

        @Override
        public boolean accept(final Event event) {
            return !(event instanceof ScreenEvent);
        }
    };

    public ScreenEvent(final String name, final EventParam<?>... parameters) {
        super(name, parameters);
    }
}
