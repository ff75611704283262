/*
 * Deferred tracking-availability query. Before initialization it answers true and logs. After
 * initialization it hands the callback to the API.
 */
package analytics.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Passes tracking availability to the callback; true before initialization.
public final class GetTrackingAvailabilityTask extends Lambda implements Function0 {
    public final TrackerHandle facade;
    public final Function1<Boolean, Unit> callback;

    public GetTrackingAvailabilityTask(TrackerHandle facade, Function1<? super Boolean, Unit> callback) {
        super(0);
        this.facade = facade;
        this.callback = (Function1<Boolean, Unit>) callback;
    }

    @Override
    public final Object invoke() {
        TrackerHandle facade = this.facade;
        AnalyticsApi api = facade.api;
        Function1<Boolean, Unit> callback = this.callback;
        if (api == null) {
            // True is the default answer while no API exists. The answer is given before logging,
            // so the caller never waits on an uninitialized SDK.
            callback.invoke(Boolean.TRUE);
            facade.logNotInitialized("getTrackingAvailability");
        } else {
            api.getTrackingAvailability(callback);
        }
        return Unit.INSTANCE;
    }
}
