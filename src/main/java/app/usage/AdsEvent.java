/*
 * ScreenEvent subtype for ads events, with a filter that drops them.
 */
package app.usage;

public class AdsEvent
extends ScreenEvent {
    
    /**
     * Rejects AdsEvent and its subclasses and accepts every other event, including plain
     * ScreenEvents.
     */
    public static final EventFilter FILTER_NO_ADS_EVENTS = new EventFilter() {
        
        @Override
        public boolean accept(final Event event) {
            return !(event instanceof AdsEvent);
        }
    };

    public AdsEvent(final String name, final EventParam<?>... parameters) {
        super(name, parameters);
    }
}
