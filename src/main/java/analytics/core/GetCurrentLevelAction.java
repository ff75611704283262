/*
 * Answers a current-level query through a callback. Without an api, the callback receives 0 and
 * the not-initialized error is reported afterwards, so the caller always gets a reply. With an
 * api, the callback is passed on and the api decides when to invoke it.
 */
package analytics.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class GetCurrentLevelAction extends Lambda<Unit> implements Function0<Unit> {
    public final Function1<Integer, Unit> callback;
    public final TrackerHandle handle;

    public GetCurrentLevelAction(TrackerHandle trackerHandle, Function1<? super Integer, Unit> callback) {
        super(0);
        this.handle = trackerHandle;
        // Narrowing from a consumer of any supertype of Integer to a consumer of Integer holds,
        // because such a consumer accepts every Integer.
        this.callback = (Function1<Integer, Unit>) callback;
    }

    @Override
    public final Unit invoke() {
        AnalyticsApi api = this.handle.api;
        Function1<Integer, Unit> callback = this.callback;
        if (api == null) {
            // Answer with a default level before reporting the missing initialization
            callback.invoke(0);
            this.handle.reportNotInitialized("getCurrentLevel");
            return Unit.INSTANCE;
        }
        api.getCurrentLevel(callback);
        return Unit.INSTANCE;
    }
}
