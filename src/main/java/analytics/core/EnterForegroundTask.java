/*
 * Queued half of the foreground transition: it tells the API to start activity. If no API is set,
 * it does nothing and logs nothing.
 */
package analytics.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EnterForegroundTask extends Lambda implements Function0 {
    public final TrackerHandle facade;

    public EnterForegroundTask(TrackerHandle facade) {
        super(0);
        this.facade = facade;
    }

    @Override
    public final Object invoke() {
        AnalyticsApi analyticsApi = facade.api;
        if (analyticsApi != null) {
            analyticsApi.startActivity();
        }
        return Unit.INSTANCE;
    }
}
