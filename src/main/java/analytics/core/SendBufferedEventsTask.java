/*
 * Calls AnalyticsCore.sendBufferedEvents when run. StartTrackingTask calls reportService's method
 * of the same name instead.
 */
package analytics.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Sends buffered events through the core service.
public final class SendBufferedEventsTask extends Lambda implements Function0 {
    public final AnalyticsCore service;

    public SendBufferedEventsTask(AnalyticsCore coreService) {
        super(0);
        this.service = coreService;
    }

    @Override
    public final Object invoke() {
        service.sendBufferedEvents();
        return Unit.INSTANCE;
    }
}
