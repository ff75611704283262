/*
 * Two-argument callback that receives the involved experiments and the chosen suitable experiment
 * and queues an OfferResponseAction to handle them.
 */
package abtest;

import com.eltenix.analytics.internal.queue.QueueManager;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import te.SuitableExperiment;

public final class InvolvedExperimentsHandler extends Lambda implements Function2 {
    public final /* synthetic */ ABTestController this$0;

    public InvolvedExperimentsHandler(ABTestController ABTestController2) {
        super(2);
        this.this$0 = ABTestController2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        List list = (List) obj;
        SuitableExperiment suitableExperiment = (SuitableExperiment) obj2;
        // Both values are checked before queuing, so a null never reaches the queued action.
        Intrinsics.checkNotNullParameter(list, "involvedExp");
        Intrinsics.checkNotNullParameter(suitableExperiment, "suitableExp");
        // The constructor takes the list, then the controller, then the suitable experiment, which
        // differs from this callback's argument order.
        QueueManager.Companion.runIncoming(new OfferResponseAction(list, this.this$0, suitableExperiment));
        return Unit.INSTANCE;
    }
}
