/*
 * Applies a newly received config to the core services in a fixed order. It first records whether
 * subscription history needs a reset, then applies the config and removes inactive users if the
 * config calls for it. Only after that does it clear the history mark and reset the timers.
 */
package analytics.core;

import com.eltenix.analytics.internal.backend.ConfigEntry;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ApplyConfigTask extends Lambda implements Function0 {
    public final AnalyticsCore service;
    public final ConfigEntry config;

    public ApplyConfigTask(AnalyticsCore coreService, ConfigEntry configObj) {
        super(0);
        this.service = coreService;
        this.config = configObj;
    }

    @Override
    public final Object invoke() {
        // Evaluated before applyConfig runs, so the decision is based on the state before the new
        // config takes effect.
        boolean historyNeedReset = service.subscriptionService.isHistoryNeedReset(config);
        service.projectService.applyConfig(config);
        if (service.projectService.checkIfNeedRemoveUsersData(config)) {
            service.removeInactiveUsers(service.userService.getInactiveUsers()); // remove inactive users
        }
        if (historyNeedReset) {
            service.subscriptionService.resetHistoryMark();
        }
        // Runs on every config, whether or not users were removed or history was reset.
        service.timerService.resetTimers();
        return Unit.INSTANCE;
    }
}
