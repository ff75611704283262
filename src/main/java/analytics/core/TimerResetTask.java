package analytics.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Resets the request and alive timers while tracking is available and activity is active.
public final class TimerResetTask extends Lambda implements Function0 {
    public final AnalyticsCore service;

    public TimerResetTask(AnalyticsCore coreService) {
        super(0);
        this.service = coreService;
    }

    @Override
    public final Object invoke() {
        // Both conditions are required; when tracking is off or activity is inactive, the timers
        // are left as they are.
        if (service.projectService.getTrackingAvailable() && service.activityService.isActive()) {
            service.timerService.resetRequestTimer();
            service.timerService.resetAliveTimer();
        }
        return Unit.INSTANCE;
    }
}
