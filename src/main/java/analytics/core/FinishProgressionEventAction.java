/*
 * Defers a finish-progression call until invoke runs. When the handle has no api, the
 * not-initialized error is reported under "finishProgressionEvent". Otherwise a copy of the
 * parameters is validated together with the name. A non-null result that is not excluded under key
 * "pe" is forwarded to the api's finishProgressionEvent, using the event name and parameters taken
 * from the validated result.
 */
package analytics.core;

import com.eltenix.analytics.external.analytics.DTDFinishProgressionEventParameters;
import com.eltenix.analytics.internal.validator.Validator;
import com.eltenix.analytics.internal.validator.ValidatorRules;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FinishProgressionEventAction extends Lambda<Unit> implements Function0<Unit> {
    public final String eventName;
    public final DTDFinishProgressionEventParameters parameters;
    public final TrackerHandle handle;

    /**
     * Arguments come as handle, parameters, name, which differs from CustomEventAction's handle,
     * name, parameters order.
     */
    public FinishProgressionEventAction(TrackerHandle trackerHandle, DTDFinishProgressionEventParameters parameters, String eventName) {
        super(0);
        this.handle = trackerHandle;
        this.parameters = parameters;
        this.eventName = eventName;
    }

    @Override
    public final Unit invoke() {
        AnalyticsApi api = this.handle.api;
        DTDFinishProgressionEventParameters parameters = this.parameters;
        String eventName = this.eventName;
        if (api == null) {
            this.handle.reportNotInitialized("finishProgressionEvent");
            return Unit.INSTANCE;
        }
        // Validate a copy so the caller's parameters are left untouched
        DTDFinishProgressionEventParameters parametersCopy = parameters.clone$DTDAnalytics_productionAndroidRelease();
        ValidatorRules.ValidFinishProgressionEvent event = ValidatorRules.INSTANCE.validateFinishProgressionEvent(eventName, parametersCopy);
        // Exclusion is looked up with the raw name passed in, while the api receives the name from
        // the validated event, which may differ from it.
        if (event != null && !Validator.INSTANCE.isExcluded("pe", eventName)) {
            api.finishProgressionEvent(event.getEventName(), event.getParameters());
        }
        return Unit.INSTANCE;
    }
}
