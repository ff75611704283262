/*
 * Runs the A/B-test flow: it checks tracked events against suitable experiments, pauses report
 * sending while a server offer is awaited, applies or cancels the assigned experiment's remote
 * configuration, and tells the optional listener about each stage. Most state lives in the
 * injected services. The controller keeps only the active, timedOut and listener fields, which the
 * action classes in this package also read and write. When an event matches, onEventTracked
 * freezes it, stops reporting, arms the activation task's deadline and requests offers. Later,
 * applyConfig, cancelExperiments or resetAndRestart turn reporting back on. initExperiments may
 * arm a config timer; when it fires, it sets timedOut, and from then on onEventTracked and
 * updateAudience return early.
 */
package abtest

import com.eltenix.analytics.external.abtest.DTDRemoteConfigChangeResult
import com.eltenix.analytics.external.abtest.DTDRemoteConfigListener
import com.eltenix.analytics.external.abtest.DTDRemoteConfigReceiveResult
import com.eltenix.analytics.internal.core.IServicesFactory
import com.eltenix.analytics.internal.domain.EventObject
import com.eltenix.analytics.internal.logger.Logger
import com.eltenix.analytics.internal.managers.IEventController
import com.eltenix.analytics.internal.services.IAbTestConfigService
import com.eltenix.analytics.internal.services.IPeopleService
import com.eltenix.analytics.internal.services.IProjectService
import com.eltenix.analytics.internal.services.IReportService
import com.eltenix.analytics.internal.services.IUserService
import com.eltenix.analytics.internal.services.abtests.IAbTestRemoteConfigService
import com.eltenix.analytics.internal.services.abtests.IInvolvedExperimentsService
import com.eltenix.analytics.internal.services.abtests.ISuitableExperimentsService
import com.eltenix.analytics.internal.services.abtests.ITaskService
import com.eltenix.analytics.internal.services.abtests.IUserConfigService
import jg.PeopleUpdateEvent
import me.UserAttributes
import te.ActiveAudienceState
import te.ExperimentMarker
import kotlin.math.floor

internal class ABTestController(servicesFactory: IServicesFactory, val eventController: IEventController) : AbTestLogic {

    /**
     * Each service is taken from the factory once, at construction, and is public so that
     * OfferResponseAction, OfferTimeoutAction and UserChangeAction work on the same state as this
     * controller.
     */
    val abTestConfigService: IAbTestConfigService = servicesFactory.abTestConfigService
    val abTestRemoteConfigService: IAbTestRemoteConfigService = servicesFactory.abTestRemoteConfigService
    val involvedExperimentsService: IInvolvedExperimentsService = servicesFactory.involvedExperimentsService
    val suitableExperimentsService: ISuitableExperimentsService = servicesFactory.suitableExperimentsService
    val userConfigService: IUserConfigService = servicesFactory.userConfigService
    val taskService: ITaskService = servicesFactory.taskService
    val reportService: IReportService = servicesFactory.reportService
    val userService: IUserService = servicesFactory.userService
    val projectService: IProjectService = servicesFactory.projectService
    val peopleService: IPeopleService = servicesFactory.peopleService

    /**
     * Set by startActivity and stopActivity; the offer actions report a late or missing offer as a
     * Failure only while this is true.
     */
    var active: Boolean = true
    /**
     * Set only by the config timer callback in initExperiments and cleared by UserChangeAction;
     * while true, onEventTracked and updateAudience do nothing.
     */
    var timedOut: Boolean = false
    /**
     * Every notification goes through a safe call, so with no listener the flow still runs but
     * nothing is reported.
     */
    var listener: DTDRemoteConfigListener? = null


    /**
     * Promotes the cached, not yet started experiment to the active one; with no cached marker, or
     * with the experiment already started, it only logs, so repeated calls change nothing.
     */
    override fun applyConfig() {
        val previousMarker = involvedExperimentsService.getCacheExperimentMarker()
        if (previousMarker == null) {
            Logger.warning("[A/B-Test Module] Current user is not involved into the experiment")
            return
        }

        if (involvedExperimentsService.isActiveExperimentStarted()) {
            Logger.warning("[A/B-Test Module] Involved experiment is already active")
            return
        }

        // The activation callback would cancel the experiment and reset the configuration, so it
        // must be stopped before activation.
        taskService.getActivationTask().stopTask()

        involvedExperimentsService.startActiveExperiment()
        involvedExperimentsService.activateExperimentMarker()
        // The marker is reloaded after activation and handed to the event controller even if the
        // load returns null.
        val experimentMarker = involvedExperimentsService.tryLoadExperimentMarker()
        eventController.setExperimentMarker(experimentMarker)
        // With the provider cleared, tracked events no longer reach onEventTracked, so no further
        // experiment search happens while this one is active.
        eventController.setEventProvider(null)
        restartReportSending()
    }

    /**
     * A loaded marker takes priority over pending suitable experiments: with marker 7 and suitable
     * [3, 5], only [7] is cancelled; with neither, only a warning is logged.
     */
    override fun resetConfig() {
        val experimentMarker = involvedExperimentsService.tryLoadExperimentMarker()
        val suitableExperiments = suitableExperimentsService.getSuitableExperiments()

        when {
            experimentMarker != null -> {
                cancelExperiments(listOf(experimentMarker.experimentId))
                Logger.warning("[A/B-Test Module] Involved experiment [${experimentMarker.experimentId}] canceled!")
            }
            suitableExperiments.isNotEmpty() -> {
                cancelExperiments(suitableExperiments)
                Logger.warning("[A/B-Test Module] Offer request aborted, suitable experiments [$suitableExperiments] canceled!")
            }
            else -> {
                Logger.warning("[A/B-Test Module] Unable to reset configuration, no suitable experiment found")
            }
        }
    }

    /**
     * Receives each tracked event through the event provider, and a null event from
     * installEventProvider; it is skipped after the config timeout or once a marked experiment
     * exists.
     */
    fun onEventTracked(eventObject: EventObject?) {
        if (timedOut) {
            return
        }

        if (involvedExperimentsService.isMarkedExperimentFound()) {
            return
        }

        val experiments = suitableExperimentsService.searchSuitableExperiments(eventObject)

        // A match is acted on only while report sending is enabled; with a null event the search
        // still runs and only the freeze below is skipped.
        if (eventController.isReportSendingEnable() && experiments.isNotEmpty()) {
            Logger.info("[A/B-Test Module] Suitable experiment is found!")

            // The matching event is frozen, earlier buffered events are flushed, and then sending
            // stops until restartReportSending clears the freeze and resumes.
            eventObject?.apply {
                eventController.freezeEvent(this)
            }
            reportService.sendBufferedEvents()
            eventController.stopReportSending()
            eventController.setEventProvider(null)
            suitableExperimentsService.addSuitableExperiments(experiments)

            // If the config timer is still pending it is cancelled and Success is reported, so its
            // callback can no longer set timedOut or report Failure.
            if (taskService.getConfigTask().isTimeoutValid()) {
                taskService.getConfigTask().stopTask()
                listener?.onReceived(DTDRemoteConfigReceiveResult.Success)
            }

            listener?.onPrepareToChange()

            // This callback is the offer deadline: when it fires, a loaded marker's experiment is
            // marked processed and everything is reset; stopping the task in applyConfig,
            // cancelExperiments, stopActivity or on refusal prevents it.
            taskService.getActivationTask().launchTask {
                involvedExperimentsService.tryLoadExperimentMarker()?.let { marker ->
                    suitableExperimentsService.markAsProcessed(listOf(marker.experimentId))
                    Logger.warning("[A/B-Test Module] Involved experiment [${marker.experimentId}] was cancelled.\n\tReason: time is over")
                }
                resetAndRestart()
            }

            abTestConfigService.receiveAbBackendOffers()
        }
    }

    /**
     * Rolls back to the state before an offer: it marks the given IDs processed, drops the marker
     * from the event controller and the cache, clears remote parameters, installs an
     * EventObjectHandler over this controller as provider and restarts reporting.
     */
    fun cancelExperiments(experiments: List<Long>) {
        taskService.getActivationTask().stopTask()
        suitableExperimentsService.markAsProcessed(experiments)
        eventController.setExperimentMarker(null)
        userConfigService.clearRemoteConfigParameters()
        involvedExperimentsService.clearExperimentMarker()
        eventController.setEventProvider(EventObjectHandler(this))
        restartReportSending()
    }

    /**
     * Builds a fresh ActiveAudienceState from the user level, people parameters, device data and
     * the optional attributes, then replaces the state used for matching; with null attributes
     * every attribute-based field becomes null.
     */
    fun updateAudience(userAttributes: UserAttributes?) {
        if (timedOut) {
            return
        }
        val level = userService.getUserLevel()
        val parameters = peopleService.getParameters(true)
        // The current people parameters are wrapped as a PeopleUpdateEvent at the current level
        // and stored as the state's last event.
        val lastEvent = PeopleUpdateEvent(level, 0, parameters, null)
        val activeAudienceState = ActiveAudienceState(
            deviceScreenSize = projectService.getDeviceResolution().screenInches,
            keyEventsWithAmount = abTestRemoteConfigService.getUserProperties()?.keysWithEventAndCustom,
            deviceLanguage = projectService.getDeviceConstants().language,
            null,
            playerLevel = userService.getUserLevel(),
            lastEvent = lastEvent
        )

        with(activeAudienceState) {
            installationTime = userAttributes?.installationTime
            osVersion = userAttributes?.osVersion
            deviceModel = userAttributes?.deviceModel
            deviceManufacturer = userAttributes?.deviceManufacturer
            val firstTransactionTime = userAttributes?.firstTransactionTime
            this.firstTransactionTime = firstTransactionTime
            lastTransactionTime = userAttributes?.lastTransactionTime
            genderType = userAttributes?.genderType
            levelsPlayed = userAttributes?.levelsPlayed
            spentIsZero = userAttributes?.spentIsZero
            earnedIsZero = userAttributes?.earnedIsZero
            lastTime = userAttributes?.lastTime

            // Only a positive first transaction time sets the flag; null, zero or negative values
            // leave it as constructed.
            if (firstTransactionTime != null && firstTransactionTime > 0L) {
                hasFirstTransaction = true
            }

            // Whole days passed since the installation time
            installationTime?.let {
                // Example: an install 2.5 days ago gives 216,000,000 / 8.64E7 = 2.5, floored to 2;
                // an install time in the future gives a negative count.
                installationDeltaTimeDays = floor((System.currentTimeMillis() - it) / 8.64E7).toLong()
            }
        }

        // Marks are cleared before the new state is stored, so no mark from the previous snapshot
        // remains alongside it.
        suitableExperimentsService.removeAudienceCheckMarks()
        suitableExperimentsService.updateActiveAudienceState(activeAudienceState)
    }

    /**
     * Применяем маркер эксперимента и его удалённую конфигурацию
     */
    fun applyExperimentMarker(experimentMarker: ExperimentMarker) {
        // Used when a marker is already known: reporting stops and the config timer is cancelled
        // before the activation deadline is armed.
        eventController.stopReportSending()
        taskService.getConfigTask().stopTask()

        // Same deadline as in onEventTracked, but it also logs a missing marker; in either case
        // resetAndRestart runs.
        taskService.getActivationTask().launchTask {
            val currentExperiment = involvedExperimentsService.tryLoadExperimentMarker()

            if (currentExperiment != null) {
                Logger.error("[A/B-Test Module] Involved experiment [${currentExperiment.experimentId}] was cancelled.\n\tReason: time is over")
                suitableExperimentsService.markAsProcessed(listOf(currentExperiment.experimentId))
            } else {
                Logger.error("[A/B-Test Module] Init activation task error: involved experiment is loose")
            }
            resetAndRestart()
        }

        // The listener hears, in this order, received Success, prepare-to-change, and then the
        // change result from applyRemoteConfig.
        listener?.onReceived(DTDRemoteConfigReceiveResult.Success)

        listener?.onPrepareToChange()

        applyRemoteConfig(experimentMarker)
    }

    fun applyRemoteConfig(experimentMarker: ExperimentMarker) {
        // A false result, which the message calls an intersection error, cancels the experiment
        // before Failure is reported with that exception.
        if (userConfigService.toRemoteConfigParameters(experimentMarker)) {
            listener?.onChanged(DTDRemoteConfigChangeResult.Success)
        } else {
            val exception = Exception("[A/B-Test Module] Involved experiment [${experimentMarker.experimentId}] was cancelled.\n\tReason: remote configuration intersection error")
            cancelExperiments(listOf(experimentMarker.experimentId))
            listener?.onChanged(DTDRemoteConfigChangeResult.Failure, exception)
        }
    }

    override fun getConfig(): Map<String, Any?> {
        return userConfigService.getUserConfig()
    }

    /**
     * Order: expired experiments are deleted, the audience is rebuilt without attributes, and the
     * config is requested before the timer logic below.
     */
    fun initExperiments() {
        abTestRemoteConfigService.deleteExpiredExperiments()

        updateAudience(null)

        abTestConfigService.receiveABConfig()

        // An already pending config timer is not restarted; a hold-up time of zero or less arms no
        // timer, so timedOut then stays false.
        if (taskService.getConfigTask().isTimeoutValid()) return

        if (taskService.getConfigTask().getHoldUpTime() > 0) {
            taskService.getConfigTask().launchTask {
                timedOut = true
                listener?.onReceived(DTDRemoteConfigReceiveResult.Failure)
                Logger.debug("[A/B-Test Module] ABTestLogic is stopped, because a config timer is expired")
            }
        }
    }

    /**
     * The frozen event is cleared before sending restarts, and buffered events are flushed only
     * after sending is on.
     */
    fun restartReportSending() {
        eventController.clearFreezedEvent()
        eventController.startReportSending()
        reportService.sendBufferedEvents()
    }

    fun installEventProvider() {
        /** NOTE: want to check for suitable experiments, right away */
        onEventTracked(null)

        eventController.setEventProvider(this::onEventTracked)
    }

    /**
     * Same as cancelExperiments except that it does not stop the activation task, mark experiments
     * processed or clear the event controller's marker; the deadline callbacks and offer actions
     * call it.
     */
    fun resetAndRestart() {
        userConfigService.clearRemoteConfigParameters()
        involvedExperimentsService.clearExperimentMarker()
        eventController.setEventProvider(EventObjectHandler(this))
        restartReportSending()
    }

    /**
     * With a marked experiment found, the provider is left alone; otherwise onEventTracked is
     * installed only when no provider is set, so an existing EventObjectHandler is kept.
     */
    override fun startActivity() {
        active = true

        if (involvedExperimentsService.isMarkedExperimentFound()) {
            return
        }

        if (eventController.getEventProvider() == null) {
            eventController.setEventProvider(this::onEventTracked)
        }
    }

    override fun stopActivity() {
        active = false

        // Everything inside runs only while an offer wait is pending; the provider is cleared in
        // either case.
        if (taskService.getActivationTask().isTimeoutValid()) {
            taskService.getActivationTask().stopTask()

            restartReportSending()
            userConfigService.clearRemoteConfigParameters()
            suitableExperimentsService.markAsProcessed(suitableExperimentsService.getSuitableExperiments())

            // Failure is sent only when no marker was cached, that is, when no offer had been
            // accepted before the app went to the background.
            if (involvedExperimentsService.getCacheExperimentMarker() == null) {
                listener?.onChanged(DTDRemoteConfigChangeResult.Failure, Exception("[A/B-Test Module] Offer refused, because application enter background"))
            }
            involvedExperimentsService.clearExperimentMarker()
        }
        eventController.setEventProvider(null)
    }
}
