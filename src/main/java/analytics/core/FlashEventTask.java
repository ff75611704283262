/*
 * Builds a FlashEvent from the active session id and gives it to reportService.
 */
package analytics.core;

import com.eltenix.analytics.internal.validator.Validator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import re.FlashEvent;

// Sends a flash event for the current session unless excluded.
public final class FlashEventTask extends Lambda implements Function0 {
    public final AnalyticsCore service;

    public FlashEventTask(AnalyticsCore coreService) {
        super(0);
        this.service = coreService;
    }

    @Override
    public final Object invoke() {
        Validator validator = Validator.INSTANCE;
        // The exclusion check comes first, so the session id is not read at all when "al" is
        // excluded.
        if (!validator.isExcluded("al", null)) {
            Number sessionId = service.activityService.getSessionId();
            // A null session id, for example when no session has started, sends nothing.
            if (sessionId != null) {
                service.reportService.sendFlashEvent(new FlashEvent(sessionId.longValue()));
            }
        }
        return Unit.INSTANCE;
    }
}
