/*
 * A logger whose filtered events are dropped; its other calls still forward to UsageLoggers
 * through the base class.
 */
package app.usage;

public class NullUsageLogger extends BaseUsageLogger {

    @Override
    protected void dispatchEvent(final Event event) {
    }
}
