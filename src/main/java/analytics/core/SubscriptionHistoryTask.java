/*
 * Deferred subscription-history report that reads facade.api when run. With no API it logs
 * "subscriptionHistory". Otherwise validateSubscriptionHistory turns the list of id strings into a
 * list of JSONObjects, which is sent only if non-null and "sbsr" is not excluded.
 */
package analytics.core;

import com.eltenix.analytics.internal.validator.Validator;
import com.eltenix.analytics.internal.validator.ValidatorRules;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

// Validates and sends subscription history.
public final class SubscriptionHistoryTask extends Lambda implements Function0 {
    public final TrackerHandle facade;
    public final List<String> ids;

    public SubscriptionHistoryTask(TrackerHandle facade, List<String> ids) {
        super(0);
        this.facade = facade;
        this.ids = ids;
    }

    @Override
    public final Object invoke() {
        TrackerHandle facade = this.facade;
        AnalyticsApi api = facade.api;
        List<String> ids = this.ids;
        if (api == null) {
            facade.logNotInitialized("subscriptionHistory");
        } else {
            ValidatorRules rules = ValidatorRules.INSTANCE;
            // The API receives the validator's JSONObject list, never the raw strings.
            List<JSONObject> orderIds = rules.validateSubscriptionHistory(ids);
            if (orderIds != null && !Validator.INSTANCE.isExcluded("sbsr", null)) {
                api.sendSubscriptionHistory(orderIds);
            }
        }
        return Unit.INSTANCE;
    }
}
