/*
 * Receives a fetched remote config and queues a RemoteConfigApplier for it rather than applying it
 * inside the callback.
 */
package abtest;

import com.eltenix.analytics.internal.queue.QueueManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import config.RemoteConfig;

public final class RemoteConfigReceivedHandler extends Lambda implements Function1 {
    public final /* synthetic */ ABTestController this$0;

    public RemoteConfigReceivedHandler(ABTestController ABTestController2) {
        super(1);
        this.this$0 = ABTestController2;
    }

    @Override
    public final Object invoke(Object obj) {
        RemoteConfig remoteConfig = (RemoteConfig) obj;
        // A null config throws here, before anything is queued.
        Intrinsics.checkNotNullParameter(remoteConfig, "config");
        QueueManager.Companion.runIncoming(new RemoteConfigApplier(this.this$0, remoteConfig));
        return Unit.INSTANCE;
    }
}
