/*
 * Deferred referrer report that reads facade.api when invoked. With no API it logs "referrer".
 * Otherwise validateReferrer produces a property map, which is sent only if it is non-null and the
 * "rf" key is not excluded.
 */
package analytics.core;

import com.eltenix.analytics.external.analytics.DTDReferralProperty;
import com.eltenix.analytics.internal.validator.Validator;
import com.eltenix.analytics.internal.validator.ValidatorRules;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Validates and sends referrer metadata.
public final class ReferrerTask extends Lambda implements Function0 {
    public final TrackerHandle facade;
    public final Map<DTDReferralProperty, String> referrerProperties;

    public ReferrerTask(TrackerHandle facade, Map<DTDReferralProperty, String> referrerProperties) {
        super(0);
        this.facade = facade;
        this.referrerProperties = referrerProperties;
    }

    @Override
    public final Object invoke() {
        TrackerHandle facade = this.facade;
        AnalyticsApi api = facade.api;
        Map<DTDReferralProperty, String> referrerProperties = this.referrerProperties;
        if (api == null) {
            facade.logNotInitialized("referrer");
        } else {
            ValidatorRules rules = ValidatorRules.INSTANCE;
            // The send uses the validator's returned map, not the stored referrerProperties.
            Map<DTDReferralProperty, String> validReferrer = rules.validateReferrer(referrerProperties);
            if (validReferrer != null && !Validator.INSTANCE.isExcluded("rf", null)) {
                api.sendReferrer(validReferrer);
            }
        }
        return Unit.INSTANCE;
    }
}
