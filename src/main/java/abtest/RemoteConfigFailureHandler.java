/*
 * Handles a failed remote config request by logging it, reporting Failure to the listener and
 * resetting the controller, but only when no experiment marker is stored.
 */
package abtest;

import com.eltenix.analytics.external.abtest.DTDRemoteConfigChangeResult;
import com.eltenix.analytics.external.abtest.DTDRemoteConfigListener;
import com.eltenix.analytics.internal.logger.Logger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RemoteConfigFailureHandler extends Lambda implements Function1 {
    public final /* synthetic */ ABTestController this$0;

    public RemoteConfigFailureHandler(ABTestController ABTestController2) {
        super(1);
        this.this$0 = ABTestController2;
    }

    @Override
    public final Object invoke(Object obj) {
        Exception exc = (Exception) obj;
        Intrinsics.checkNotNullParameter(exc, "it");
        // With a stored marker the exception is dropped without logging, notification or reset.
        if (this.this$0.involvedExperimentsService.tryLoadExperimentMarker() == null) {
            Logger.INSTANCE.error("", exc);
            DTDRemoteConfigListener dTDRemoteConfigListener = this.this$0.listener;
            if (dTDRemoteConfigListener != null) {
                dTDRemoteConfigListener.onChanged(DTDRemoteConfigChangeResult.Failure, exc);
            }
            // The reset runs after the listener has been told about the failure.
            ABTestController.resetAndRestart(this.this$0);
        }
        return Unit.INSTANCE;
    }
}
