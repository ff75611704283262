/*
 * Sends pending parameters and then the buffered events.
 */
package analytics.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Sends pending parameters, then the buffered events.
public final class StartTrackingTask extends Lambda implements Function0 {
    public final AnalyticsCore service;

    public StartTrackingTask(AnalyticsCore coreService) {
        super(0);
        this.service = coreService;
    }

    @Override
    public final Object invoke() {
        // Pending parameters are sent before the buffered events are flushed, and true is passed
        // as the argument.
        service.sendPendingParameters(true);
        service.reportService.sendBufferedEvents();
        return Unit.INSTANCE;
    }
}
