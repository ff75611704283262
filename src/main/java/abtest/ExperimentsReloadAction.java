/*
 * No-argument action that refreshes the controller's audience and then re-evaluates experiments
 * without a triggering event.
 */
package abtest;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ExperimentsReloadAction extends Lambda implements Function0 {
    public final /* synthetic */ ABTestController this$0;

    public ExperimentsReloadAction(ABTestController ABTestController2) {
        super(0);
        this.this$0 = ABTestController2;
    }

    @Override
    public final Object invoke() {
        // Null is passed to both calls, and the audience update comes first, matching the order
        // used after a config is applied.
        this.this$0.updateAudience(null);
        this.this$0.onEventTracked(null);
        return Unit.INSTANCE;
    }
}
