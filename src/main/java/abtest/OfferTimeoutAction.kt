/*
 * Does nothing when no suitable experiments remain. While the activation deadline is pending, it
 * requests offers again. Otherwise, if the app is active, it reports Failure naming the hold-up
 * time, marks those experiments processed and calls resetAndRestart. When inactive, nothing
 * happens.
 */
package abtest

import com.eltenix.analytics.external.abtest.DTDRemoteConfigChangeResult
import com.eltenix.analytics.internal.logger.Logger

/**
 * Функция ожидания ответа от сервера
 */
internal class OfferTimeoutAction(val logic: ABTestController) : Function0<Unit> {

    override fun invoke() {
        val experiments = logic.suitableExperimentsService.getSuitableExperiments()

        if (experiments.isNotEmpty()) {
            when {
                logic.taskService.getActivationTask().isTimeoutValid() -> {
                    logic.abTestConfigService.receiveAbBackendOffers()
                }

                logic.active -> {
                    val exception = Exception(
                        "[A/B-Test Module] " + "Offer from eltenix not received within the allotted ${logic.taskService.getActivationTask()
                            .getHoldUpTime()} seconds"
                    )
                    logic.listener?.onChanged(DTDRemoteConfigChangeResult.Failure, exception)
                    logic.suitableExperimentsService.markAsProcessed(experiments)
                    Logger.info("[A/B-Test Module] Suitable experiments [${experiments}] marked as refused")
                    logic.resetAndRestart()
                }
            }
        }
    }
}
