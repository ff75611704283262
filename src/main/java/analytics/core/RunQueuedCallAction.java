/*
 * Each invoke schedules a fresh RunQueuedCall for the stored core via QueueManager's runIncoming
 * instead of running it directly. Nothing else in the core is touched here.
 */
package analytics.core;

import com.eltenix.analytics.internal.queue.QueueManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RunQueuedCallAction extends Lambda<Unit> implements Function0<Unit> {
    public final AnalyticsCore core;

    public RunQueuedCallAction(AnalyticsCore analyticsCore) {
        super(0);
        this.core = analyticsCore;
    }

    @Override
    public final Unit invoke() {
        AnalyticsCore analyticsCore = this.core;
        QueueManager.Companion.runIncoming(new RunQueuedCall(analyticsCore));
        return Unit.INSTANCE;
    }
}
