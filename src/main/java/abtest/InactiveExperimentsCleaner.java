/*
 * One-argument callback that passes a list of experiments to the remote config service so their
 * inactive state is deleted.
 */
package abtest;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class InactiveExperimentsCleaner extends Lambda implements Function1 {
    public final /* synthetic */ ABTestController this$0;

    public InactiveExperimentsCleaner(ABTestController ABTestController2) {
        super(1);
        this.this$0 = ABTestController2;
    }

    @Override
    public final Object invoke(Object obj) {
        List list = (List) obj;
        // A null list throws here before the service is called; an empty list is passed on
        // unchanged.
        Intrinsics.checkNotNullParameter(list, "it");
        this.this$0.abTestRemoteConfigService.deleteInactiveExperimentsState(list);
        return Unit.INSTANCE;
    }
}
