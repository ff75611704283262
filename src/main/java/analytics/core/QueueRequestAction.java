/*
 * Each invoke wraps the core in a new QueueRequestCall and submits it through QueueManager's
 * runIncoming, so the call runs on that queue rather than on the caller.
 */
package analytics.core;

import com.eltenix.analytics.internal.queue.QueueManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class QueueRequestAction extends Lambda<Unit> implements Function0<Unit> {
    public final AnalyticsCore core;

    public QueueRequestAction(AnalyticsCore analyticsCore) {
        super(0);
        this.core = analyticsCore;
    }

    @Override
    public final Unit invoke() {
        QueueManager.Companion.runIncoming(new QueueRequestCall(this.core));
        return Unit.INSTANCE;
    }
}
