/*
 * No-argument action that re-runs the audience update and event evaluation, both with no new
 * input.
 */
package abtest;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ExperimentsRetryAction extends Lambda implements Function0 {
    public final /* synthetic */ ABTestController this$0;

    public ExperimentsRetryAction(ABTestController ABTestController2) {
        super(0);
        this.this$0 = ABTestController2;
    }

    @Override
    public final Object invoke() {
        // Same order as elsewhere: audience first with null attributes, then evaluation with no
        // event.
        this.this$0.updateAudience(null);
        this.this$0.onEventTracked(null);
        return Unit.INSTANCE;
    }
}
