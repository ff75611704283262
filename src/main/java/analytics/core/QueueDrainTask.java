/*
 * Queues a new UpdateBackgroundTimeAction on the incoming queue when it runs, instead of doing the
 * update itself.
 */
package analytics.core;

import com.eltenix.analytics.internal.queue.QueueManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Schedules an UpdateBackgroundTimeAction on the incoming queue.
public final class QueueDrainTask extends Lambda implements Function0 {
    public final AnalyticsCore service;

    public QueueDrainTask(AnalyticsCore coreService) {
        super(0);
        this.service = coreService;
    }

    @Override
    public final Object invoke() {
        QueueManager.Companion.runIncoming(new UpdateBackgroundTimeAction(service));
        return Unit.INSTANCE;
    }
}
