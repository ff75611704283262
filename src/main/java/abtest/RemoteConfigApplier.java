/*
 * Applies a received remote config on behalf of the controller and then refreshes experiment
 * state. It may first report success to the listener. It stores the config and its experiments
 * only when they differ from what is saved. It then rebuilds experiment state, updates the
 * audience and, if no experiment marker is stored, re-evaluates experiments.
 */
package abtest;

import com.eltenix.analytics.external.abtest.DTDRemoteConfigListener;
import com.eltenix.analytics.external.abtest.DTDRemoteConfigReceiveResult;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import config.RemoteConfig;

import experiments.Experiment;
import experiments.ExperimentMarker;

public final class RemoteConfigApplier extends Lambda implements Function0 {
    public final /* synthetic */ ABTestController this$0;
    public final /* synthetic */ RemoteConfig remoteConfig;

    public RemoteConfigApplier(ABTestController ABTestController2, RemoteConfig remoteConfig) {
        super(0);
        this.this$0 = ABTestController2;
        this.remoteConfig = remoteConfig;
    }

    @Override
    public final Object invoke() {
        ABTestController aBTestController = this.this$0;
        ExperimentMarker tryLoadExperimentMarker = aBTestController.involvedExperimentsService.tryLoadExperimentMarker();
        // Notify only without a stored marker and while the config task is still valid or has no hold-up time
        if (tryLoadExperimentMarker == null && (aBTestController.taskService.getConfigTask().isTimeoutValid()
                || aBTestController.taskService.getConfigTask().getHoldUpTime() == 0.0d)) {
            aBTestController.taskService.getConfigTask().stopTask();
            DTDRemoteConfigListener dTDRemoteConfigListener = aBTestController.listener;
            if (dTDRemoteConfigListener != null) {
                dTDRemoteConfigListener.onReceived(DTDRemoteConfigReceiveResult.Success);
            }
        }

        // Stopped again unconditionally, so the config task ends even when the listener was not
        // notified above.
        this.this$0.taskService.getConfigTask().stopTask();
        Long abTestsProjectVersion = this.this$0.abTestRemoteConfigService.getAbTestsProjectVersion();
        Experiment updatedExperiment = null;
        Iterator<Experiment> it = this.remoteConfig.experiments.iterator();
        // Stops at the first experiment flagged needsUpdate; only whether such an experiment
        // exists is used afterwards.
        while (it.hasNext()) {
            Experiment next = it.next();
            if (next.needsUpdate) {
                updatedExperiment = next;
                break;
            }
        }
        boolean hasUpdatedExperiment = updatedExperiment != null;
        // Apply when no version is stored, the version differs, or an experiment needs an update;
        // for example stored 5 and received 5 with no flag skips it, while received 6 applies it.
        if (abTestsProjectVersion == null) {
            this.this$0.abTestRemoteConfigService.applyRemoteConfig(this.remoteConfig);
            this.this$0.abTestRemoteConfigService.applyExperiments(this.remoteConfig.experiments);
        } else if (abTestsProjectVersion.longValue() != this.remoteConfig.version || hasUpdatedExperiment) {
            this.this$0.abTestRemoteConfigService.applyRemoteConfig(this.remoteConfig);
            this.this$0.abTestRemoteConfigService.applyExperiments(this.remoteConfig.experiments);
        }
        // These steps run whether or not the config was applied.
        this.this$0.abTestRemoteConfigService.createExperimentState();
        this.this$0.updateAudience(null);
        // The marker is read again rather than reusing the earlier value, since the steps above
        // ran in between.
        ExperimentMarker tryLoadExperimentMarker2 = this.this$0.involvedExperimentsService.tryLoadExperimentMarker();
        if (tryLoadExperimentMarker2 == null) {
            this.this$0.onEventTracked(null);
        }
        return Unit.INSTANCE;
    }
}
