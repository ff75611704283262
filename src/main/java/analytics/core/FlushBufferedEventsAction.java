/*
 * Flushes a core's pending output in a fixed order. Pending parameters are sent first, with the
 * flag false, and only then does the report service send its buffered events.
 */
package analytics.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FlushBufferedEventsAction extends Lambda<Unit> implements Function0<Unit> {
    public final AnalyticsCore core;

    public FlushBufferedEventsAction(AnalyticsCore analyticsCore) {
        super(0);
        this.core = analyticsCore;
    }

    @Override
    public final Unit invoke() {
        // Running this before sendBufferedEvents hands pending parameters over ahead of the
        // buffered events.
        this.core.sendPendingParameters(false);
        this.core.reportService.sendBufferedEvents();
        return Unit.INSTANCE;
    }
}
