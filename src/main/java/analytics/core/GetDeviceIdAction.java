/*
 * Answers a device-id query through a callback. Without an api, the callback gets an empty string
 * before the not-initialized error is reported. With an api, the callback is handed to
 * getDeviceId, which answers it.
 */
package analytics.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class GetDeviceIdAction extends Lambda<Unit> implements Function0<Unit> {
    public final Function1<String, Unit> callback;
    public final TrackerHandle handle;

    public GetDeviceIdAction(TrackerHandle trackerHandle, Function1<? super String, Unit> callback) {
        super(0);
        this.handle = trackerHandle;
        // A callback accepting any supertype of String can accept a String, so this narrowing cast
        // matches how the callback is used.
        this.callback = (Function1<String, Unit>) callback;
    }

    @Override
    public final Unit invoke() {
        AnalyticsApi api = this.handle.api;
        Function1<String, Unit> callback = this.callback;
        if (api == null) {
            callback.invoke("");
            this.handle.reportNotInitialized("getDeviceId");
            return Unit.INSTANCE;
        }
        api.getDeviceId(callback);
        return Unit.INSTANCE;
    }
}
