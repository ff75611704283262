/*
 * Restarts the A/B-test flow for a new user, but only when a listener is set and the project
 * counts users. It clears the deadline, timedOut, audience marks, markers and temporary processed
 * experiments, then recreates experiment state and calls initExperiments. A loaded marker is
 * applied at once. Otherwise, if the previous user had a group, parameters are cleared and a
 * Success change is reported; either way the provider is installed.
 */
package abtest

import com.eltenix.analytics.external.abtest.DTDRemoteConfigChangeResult
import com.eltenix.analytics.internal.domain.User

internal class UserChangeAction(val logic: ABTestController) : Function1<User, Unit> {

    override fun invoke(prevUser: User) {
        val listener = logic.listener
        if (listener == null || !logic.projectService.isUserCounting()) {
            return
        }

        logic.listener?.let {
            logic.taskService.getActivationTask().stopTask()
            logic.timedOut = false

            logic.suitableExperimentsService.removeAudienceCheckMarks()

            logic.eventController.setExperimentMarker(null)
            logic.eventController.setEventProvider(null)

            logic.involvedExperimentsService.cacheExperimentMarker(null)
            logic.suitableExperimentsService.clearTemporaryProcessedExperiments()

            logic.involvedExperimentsService.stopActiveExperiment()

            logic.abTestRemoteConfigService.createExperimentState()

            // Runs after the reset so that the audience and the config timer are built from the
            // cleared state.
            logic.initExperiments()

            logic.involvedExperimentsService.tryLoadExperimentMarker()?.let { experimentMarker ->
                logic.applyExperimentMarker(experimentMarker)
                return
            }
            if (logic.involvedExperimentsService.isUserHasInvolvedGroup(prevUser)) {
                logic.userConfigService.clearRemoteConfigParameters()
                logic.listener?.onPrepareToChange()
                logic.listener?.onChanged(DTDRemoteConfigChangeResult.Success)
                logic.installEventProvider()
            } else {
                logic.installEventProvider()
            }
        }
    }
}
