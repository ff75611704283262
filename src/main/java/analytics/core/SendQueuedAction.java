/*
 * Each invoke submits a new SendQueuedCall for the stored core through QueueManager's runIncoming,
 * deferring the send to that queue.
 */
package analytics.core;

import com.eltenix.analytics.internal.queue.QueueManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SendQueuedAction extends Lambda<Unit> implements Function0<Unit> {
    public final AnalyticsCore core;

    public SendQueuedAction(AnalyticsCore analyticsCore) {
        super(0);
        this.core = analyticsCore;
    }

    @Override
    public final Unit invoke() {
        QueueManager.Companion.runIncoming(new SendQueuedCall(this.core));
        return Unit.INSTANCE;
    }
}
