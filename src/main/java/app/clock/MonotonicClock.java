/*
 * Exposes one shared MonotonicClock through INSTANCE, typed as the TimeSource interface.
 */
package app.clock;

public class MonotonicClock implements TimeSource {

    public static final TimeSource INSTANCE = new MonotonicClock();
}
