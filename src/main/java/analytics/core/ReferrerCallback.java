package analytics.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import re.ReferrerEvent;

/**
 * Function1 that receives a referrer string. It stores that string as a ReferrerEvent, flushes the
 * buffered events and marks the referrer as sent.
 */
public final class ReferrerCallback extends Lambda implements Function1 {
    public final AnalyticsCore service;

    public ReferrerCallback(AnalyticsCore coreService) {
        super(1);
        this.service = coreService;
    }

    @Override
    public final Object invoke(Object obj) {
        String encryptedSource = (String) obj;
        // Rejects a null string before any event is built.
        Intrinsics.checkNotNullParameter(encryptedSource, "encryptedSource");
        ReferrerEvent referrerEvent = new ReferrerEvent(null, null, encryptedSource, null, null, null, null, 251);
        // The event is added to eventsService before the flush below, and the sent flag is set
        // only after both steps have returned.
        service.eventsService.addEvent(referrerEvent);

        service.reportService.sendBufferedEvents();
        service.projectService.setRefererSent(true);
        return Unit.INSTANCE;
    }
}
