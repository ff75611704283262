/*
 * Deferred SDK-version query. When run without an API, it answers the callback with "" and then
 * logs. With an API, it passes the callback on unchanged, so the answer comes from the
 * implementation.
 */
package analytics.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Passes the SDK version to the callback, or an empty string before initialization.
public final class GetSdkVersionTask extends Lambda implements Function0 {
    public final TrackerHandle facade;
    public final Function1<String, Unit> callback;

    public GetSdkVersionTask(TrackerHandle facade, Function1<? super String, Unit> callback) {
        super(0);
        this.facade = facade;
        // Unchecked narrowing of the Function1 type parameter so the callback can be invoked with
        // a String.
        this.callback = (Function1<String, Unit>) callback;
    }

    @Override
    public final Object invoke() {
        TrackerHandle facade = this.facade;
        AnalyticsApi api = facade.api;
        Function1<String, Unit> callback = this.callback;
        if (api == null) {
            // The callback is answered before the error is logged, so the caller's callback always
            // runs even when uninitialized.
            callback.invoke("");
            facade.logNotInitialized("getSDKVersion");
        } else {
            api.getSdkVersion(callback);
        }
        return Unit.INSTANCE;
    }
}
