/*
 * Deferred level-up report that reads facade.api when run. With an API, it wraps the resource map
 * in a ResourceBalances and validates it together with the level. The level and validated balances
 * are sent only when the validation result is non-null and "lu" is not excluded.
 */
package analytics.core;

import com.eltenix.analytics.internal.validator.Validator;
import com.eltenix.analytics.internal.validator.ValidatorRules;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import re.ResourceBalances;

// Validates and sends level-up telemetry.
public final class LevelUpTask extends Lambda implements Function0 {
    public final TrackerHandle facade;
    public final int level;
    public final Map<String, Long> resources;

    public LevelUpTask(TrackerHandle facade, int level, Map<String, Long> resources) {
        super(0);
        this.facade = facade;
        this.level = level;
        this.resources = resources;
    }

    @Override
    public final Object invoke() {
        TrackerHandle facade = this.facade;
        AnalyticsApi api = facade.api;
        int level = this.level;
        Map<String, Long> resources = this.resources;
        if (api == null) {
            facade.logNotInitialized("levelUp");
        } else {
            ValidatorRules rules = ValidatorRules.INSTANCE;
            ResourceBalances resourceBalances = new ResourceBalances(resources);
            // The validator returns only balances. The level sent below is the original field, not
            // a validated copy.
            ResourceBalances validBalances = rules.validateLevelUp(level, resourceBalances);
            // isExcluded is evaluated before the null test, so it runs even when validation
            // rejected the input.
            if (!Validator.INSTANCE.isExcluded("lu", null) && validBalances != null) {
                api.sendLevelUp(level, validBalances);
            }
        }
        return Unit.INSTANCE;
    }
}
