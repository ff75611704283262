/*
 * Deferred start-progression report that reads facade.api when run.
 */
package analytics.core;

import com.eltenix.analytics.external.analytics.DTDStartProgressionEventParameters;
import com.eltenix.analytics.internal.validator.Validator;
import com.eltenix.analytics.internal.validator.ValidatorRules;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Validates a copy of the parameters and sends a start progression event.
public final class StartProgressionTask extends Lambda implements Function0 {
    public final TrackerHandle facade;
    public final DTDStartProgressionEventParameters parameters;
    public final String eventName;

    public StartProgressionTask(TrackerHandle facade, DTDStartProgressionEventParameters parameters, String eventName) {
        super(0);
        this.facade = facade;
        this.parameters = parameters;
        this.eventName = eventName;
    }

    @Override
    public final Object invoke() {
        TrackerHandle facade = this.facade;
        AnalyticsApi api = facade.api;
        DTDStartProgressionEventParameters parameters = this.parameters;
        String eventName = this.eventName;
        if (api == null) {
            facade.logNotInitialized("startProgressionEvent");
        } else {
            // Validation receives the object returned by this clone method rather than the stored
            // parameters field.
            DTDStartProgressionEventParameters validParameters = parameters.clone$DTDAnalytics_productionAndroidRelease();
            ValidatorRules rules = ValidatorRules.INSTANCE;
            DTDStartProgressionEventParameters validParams = rules.validateStartProgressionEvent(eventName, validParameters);
            // A null from the validator skips the send. The exclusion key "pe" is checked against
            // the event name, so individual events can be excluded.
            if (validParams != null && !Validator.INSTANCE.isExcluded("pe", eventName)) {
                api.sendStartProgression(eventName, validParams);
            }
        }
        return Unit.INSTANCE;
    }
}
