/*
 * Forwards a tracking on/off flag to the api once invoked. When no api exists, only the
 * not-initialized error is reported.
 */
package analytics.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SetTrackingAvailabilityAction extends Lambda<Unit> implements Function0<Unit> {
    public final boolean enabled;
    public final TrackerHandle handle;

    public SetTrackingAvailabilityAction(TrackerHandle trackerHandle, boolean enabled) {
        super(0);
        this.handle = trackerHandle;
        this.enabled = enabled;
    }

    @Override
    public final Unit invoke() {
        AnalyticsApi api = this.handle.api;
        boolean enabled = this.enabled;
        if (api == null) {
            this.handle.reportNotInitialized("setTrackingAvailability");
            return Unit.INSTANCE;
        }
        // The flag is not validated; both true and false reach the api unchanged.
        api.setTrackingAvailable(enabled);
        return Unit.INSTANCE;
    }
}
