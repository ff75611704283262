/*
 * Defers a custom-event call until invoke runs; the constructor only captures the handle, name and
 * parameters. On invoke, the handle's api is read once: if it is null, the not-initialized error
 * is reported under "customEvent" and nothing is sent. Otherwise the name and raw params are
 * validated, the exclusion list is checked under key "ce", and the validated name and params go to
 * sendCustomEvent.
 */
package analytics.core;

import com.eltenix.analytics.external.analytics.DTDCustomEventParameters;
import com.eltenix.analytics.internal.validator.Validator;
import com.eltenix.analytics.internal.validator.ValidatorRules;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CustomEventAction extends Lambda<Unit> implements Function0<Unit> {
    public final TrackerHandle handle;
    public final String eventName;
    public final DTDCustomEventParameters parameters;

    public CustomEventAction(TrackerHandle trackerHandle, String eventName, DTDCustomEventParameters parameters) {
        super(0);
        this.handle = trackerHandle;
        this.eventName = eventName;
        this.parameters = parameters;
    }

    @Override
    public final Unit invoke() {
        AnalyticsApi api = this.handle.api;
        String eventName = this.eventName;
        DTDCustomEventParameters parameters = this.parameters;
        if (api == null) {
            this.handle.reportNotInitialized("customEvent");
            return Unit.INSTANCE;
        }
        // A null result means validation rejected the event; the call then ends quietly, with no
        // cancellation notice raised here, unlike the user-id actions.
        ValidatorRules.ValidCustomEvent event = ValidatorRules.INSTANCE.validateCustomEvent(eventName, parameters.getParams$DTDAnalytics_productionAndroidRelease());
        // Exclusion is checked against the name as passed in, not the validated one
        if (event != null && !Validator.INSTANCE.isExcluded("ce", eventName)) {
            api.sendCustomEvent(event.getName(), event.getParams());
        }
        return Unit.INSTANCE;
    }
}
