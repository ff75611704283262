/*
 * Deferred user-id query. With no API set, the callback receives "" and the call is logged as
 * "getUserId". Otherwise the callback goes straight to AnalyticsApi.getUserId.
 */
package analytics.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Passes the current user identifier to the callback, or an empty string before initialization.
public final class GetUserIdTask extends Lambda implements Function0 {
    public final TrackerHandle facade;
    public final Function1<String, Unit> callback;

    public GetUserIdTask(TrackerHandle facade, Function1<? super String, Unit> callback) {
        super(0);
        this.facade = facade;
        this.callback = (Function1<String, Unit>) callback;
    }

    @Override
    public final Object invoke() {
        TrackerHandle facade = this.facade;
        AnalyticsApi api = facade.api;
        Function1<String, Unit> callback = this.callback;
        if (api == null) {
            // The empty string is the answer before initialization, sent before the error is
            // logged, so the caller always gets an answer.
            callback.invoke("");
            facade.logNotInitialized("getUserId");
        } else {
            api.getUserId(callback);
        }
        return Unit.INSTANCE;
    }
}
