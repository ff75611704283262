/*
 * Deferred current-balance report that reads facade.api when run. With an API, it wraps the map in
 * a ResourceBalances and passes that to validateCurrentBalance, which may reject it. The result is
 * sent only if it is non-null and "cb" is not excluded.
 */
package analytics.core;

import com.eltenix.analytics.internal.validator.Validator;
import com.eltenix.analytics.internal.validator.ValidatorRules;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import re.ResourceBalances;

// Validates and sends current balance snapshot.
public final class CurrentBalanceTask extends Lambda implements Function0 {
    public final TrackerHandle facade;
    public final Map<String, Long> balances;

    public CurrentBalanceTask(TrackerHandle facade, Map<String, Long> balances) {
        super(0);
        this.facade = facade;
        this.balances = balances;
    }

    @Override
    public final Object invoke() {
        TrackerHandle facade = this.facade;
        AnalyticsApi api = facade.api;
        Map<String, Long> balances = this.balances;
        if (api == null) {
            facade.logNotInitialized("currentBalance");
        } else {
            ValidatorRules rules = ValidatorRules.INSTANCE;
            ResourceBalances balancesPartial = new ResourceBalances(balances);
            ResourceBalances boundedResources = rules.validateCurrentBalance(balancesPartial);
            // Unlike most tasks here, the exclusion check comes before the null test. isExcluded
            // is therefore called even when validation returned null.
            if (!Validator.INSTANCE.isExcluded("cb", null) && boundedResources != null) {
                api.sendCurrentBalance(boundedResources);
            }
        }
        return Unit.INSTANCE;
    }
}
