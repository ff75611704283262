/*
 * Handles the server's reply to an offer request for the experiments in marker, picking the first
 * branch that applies. An empty list is a refusal: Failure is reported, the deadline is stopped,
 * the IDs are marked refused and state is reset. While the activation deadline is pending, the
 * first offer becomes a cached marker whose remote configuration is applied. Otherwise, if the app
 * is active, the late offer is dropped: Failure is reported and the IDs are marked processed. When
 * inactive, nothing happens.
 */
package abtest

import com.eltenix.analytics.external.abtest.DTDRemoteConfigChangeResult
import com.eltenix.analytics.internal.logger.Logger
import me.ExperimentOffer
import te.ExperimentMarker
import te.SuitableExperiment

/**
 * Получаем от сервера информацию об назначении эксперимента [marker] на пользователя
 */
internal class OfferResponseAction(private val offers: List<ExperimentOffer>, private val logic: ABTestController, private val marker: SuitableExperiment) : Function0<Unit> {

    override fun invoke() {

        when {
            offers.isEmpty() -> {
                val exception = Exception("[A/B-Test Module] Server refused to conduct the experiment")
                logic.listener?.onChanged(DTDRemoteConfigChangeResult.Failure, exception)
                logic.taskService.getActivationTask().stopTask()
                logic.abTestRemoteConfigService.markAsRefused(marker.experimentIds)
                logic.resetAndRestart()
                Logger.error("[A/B-Test Module] Suitable experiments [${marker.experimentIds}] marked as refused")
            }
            logic.taskService.getActivationTask().isTimeoutValid() -> {
                // Only the first offer is used; any later entries in the list are ignored.
                offers.firstOrNull()?.let { offer ->
                    val offerMarker = ExperimentMarker(offer.experimentId, offer.group)
                    Logger.info("[A/B-Test Module] Offer accept experiment id:[${offer.experimentId}] group:[${offer.group}]")

                    logic.involvedExperimentsService.cacheExperimentMarker(offerMarker)
                    logic.applyRemoteConfig(offerMarker)
                }
            }
            logic.active -> {
                val exception = Exception("[A/B-Test Module] Offer from eltenix not received within the allotted ${logic.taskService.getActivationTask().getHoldUpTime()} seconds")
                logic.listener?.onChanged(DTDRemoteConfigChangeResult.Failure, exception)
                logic.suitableExperimentsService.markAsProcessed(marker.experimentIds)
                Logger.info("[A/B-Test Module] Suitable experiments [${marker.experimentIds}] marked as refused")
                logic.resetAndRestart()
            }
        }
    }

}
