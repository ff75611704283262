/*
 * Callback that hands experiment-state work to the incoming queue instead of doing it on the
 * calling thread.
 */
package abtest;

import com.eltenix.analytics.internal.queue.QueueManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ExperimentsStateRunner extends Lambda implements Function0 {
    public final /* synthetic */ ABTestController this$0;

    public ExperimentsStateRunner(ABTestController ABTestController2) {
        super(0);
        this.this$0 = ABTestController2;
    }

    @Override
    public final Object invoke() {
        // Creates a fresh ExperimentsStateAction for each invocation and only queues it, so this
        // returns before the work runs.
        QueueManager.Companion.runIncoming(new ExperimentsStateAction(this.this$0));
        return Unit.INSTANCE;
    }
}
