/*
 * Callback that receives a ConfigEntry. It rejects a null argument through Intrinsics, and instead
 * of applying the config inline it queues an ApplyConfigTask on QueueManager's incoming queue.
 */
package analytics.core;

import com.eltenix.analytics.internal.backend.ConfigEntry;
import com.eltenix.analytics.internal.queue.QueueManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class ConfigCallback extends Lambda implements Function1 {
    public final AnalyticsCore service;

    public ConfigCallback(AnalyticsCore coreService) {
        // Arity 1 matches the single config argument of Function1.
        super(1);
        this.service = coreService;
    }

    @Override
    public final Object invoke(Object obj) {
        ConfigEntry config = (ConfigEntry) obj;
        Intrinsics.checkNotNullParameter(config, "config");
        QueueManager.Companion.runIncoming(new ApplyConfigTask(service, config));
        return Unit.INSTANCE;
    }
}
