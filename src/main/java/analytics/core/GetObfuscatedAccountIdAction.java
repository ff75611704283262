/*
 * Answers an account-id query through a callback. When no api is present, the callback first
 * receives an empty string and then the not-initialized error is reported. When an api is present,
 * the callback is handed to the api's getter for that id.
 */
package analytics.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class GetObfuscatedAccountIdAction extends Lambda<Unit> implements Function0<Unit> {
    public final Function1<String, Unit> callback;
    public final TrackerHandle handle;

    public GetObfuscatedAccountIdAction(TrackerHandle trackerHandle, Function1<? super String, Unit> callback) {
        super(0);
        this.handle = trackerHandle;
        // A callback accepting any supertype of String also accepts String, so narrowing it here
        // fits how it is called.
        this.callback = (Function1<String, Unit>) callback;
    }

    @Override
    public final Unit invoke() {
        AnalyticsApi api = this.handle.api;
        Function1<String, Unit> callback = this.callback;
        if (api == null) {
            callback.invoke("");
            this.handle.reportNotInitialized("getObfuscatedAccountId");
            return Unit.INSTANCE;
        }
        api.getObfuscatedAccountId(callback);
        return Unit.INSTANCE;
    }
}
