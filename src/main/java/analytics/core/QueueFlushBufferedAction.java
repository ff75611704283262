/*
 * Does not flush immediately. Each invoke builds a new FlushBufferedEventsAction for the same core
 * and hands it to QueueManager's runIncoming, so the flush happens whenever that queue runs it.
 */
package analytics.core;

import com.eltenix.analytics.internal.queue.QueueManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class QueueFlushBufferedAction extends Lambda<Unit> implements Function0<Unit> {
    public final AnalyticsCore core;

    public QueueFlushBufferedAction(AnalyticsCore analyticsCore) {
        super(0);
        this.core = analyticsCore;
    }

    @Override
    public final Unit invoke() {
        QueueManager.Companion.runIncoming(new FlushBufferedEventsAction(this.core));
        return Unit.INSTANCE;
    }
}
