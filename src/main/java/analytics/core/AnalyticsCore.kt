/*
 * Turns app-facing analytics calls into queued events and keeps per-user state, such as level,
 * progression location, tutorial steps, balances and currency accruals, in the injected services.
 * Most reporting calls need a session id from activityService and drop the call without one.
 * Events go to eventsService and are flushed by reportService.sendBufferedEvents, often right
 * after sendPendingParameters has added any changed user parameters. startSdk must run first: it
 * sends leftover per-user resources, device info and a session start, and only then sets started,
 * which setTrackingAvailable checks. User switches, renames and level changes flush pending
 * accruals before changing state, so old data is reported under the old user or level.
 */
package analytics.core

import android.content.Context

import com.eltenix.analytics.external.analytics.DTDAccrualType
import com.eltenix.analytics.external.analytics.DTDFinishProgressionEventParameters
import com.eltenix.analytics.external.analytics.DTDReferralProperty
import com.eltenix.analytics.external.analytics.DTDStartProgressionEventParameters
import com.eltenix.analytics.external.analytics.getAccrualType
import com.eltenix.analytics.internal.core.ServicesFactory
import com.eltenix.analytics.internal.domain.User
import com.eltenix.analytics.internal.logger.Logger
import com.eltenix.analytics.internal.managers.DTDPlatformOwner
import com.eltenix.analytics.internal.platform.AdvertisingIdResult
import com.eltenix.analytics.internal.utils.Services
import com.eltenix.analytics.internal.validator.PaymentData
import com.eltenix.analytics.internal.validator.SocialNetworkPostData
import com.eltenix.analytics.internal.validator.ValidateAdImpressionData
import com.eltenix.analytics.internal.validator.Validator

import org.json.JSONObject

/**
 * Each service is fetched once from servicesFactory at construction and held for the object's
 * lifetime.
 */
class AnalyticsCore(private val servicesFactory: ServicesFactory, context: Context) : AnalyticsApi,
    ServicesListener {

    private val projectService = servicesFactory.getProjectService()
    private val userService = servicesFactory.getUserService()
    private val activityService = servicesFactory.getActivityService()
    private val configService = servicesFactory.getAnalyticsConfigService()
    private val currencyService = servicesFactory.getCurrencyAccrualService()
    private val eventsService = servicesFactory.getEventsService()
    private val reportService = servicesFactory.getReportService()
    private val levelResourceService = servicesFactory.getLevelResourceService()
    private val timerService = servicesFactory.getTimerService()
    private val peopleService = servicesFactory.getPeopleService()
    private val subscriptionService = servicesFactory.getSubscriptionService()

    /**
     * Built from the application context, not the passed one; startActivity and stopActivity start
     * and stop its session service.
     */
    private var sdkServices = Services(context.applicationContext)
    /**
     * Set only at the end of startSdk; setTrackingAvailable uses it to choose between resuming and
     * a full start.
     */
    private var started = false

    /**
     * Receives the Long identifier in notifyEltenixId; setIdentifiersUpdateListener sets it and
     * also hands it to configService.
     */
    private var identifiersListener: ((Long) -> Unit)? = null

    /**
     * These getters read synchronously and call the handler before returning, with no session or
     * tracking check.
     */
    override fun getDeviceIdentifier(completionHandler: (String) -> Unit) =
        completionHandler(projectService.getDeviceIdentifiers().deviceIdentifier)

    override fun getUserLevel(completionHandler: (Int) -> Unit) =
        completionHandler(userService.getUserLevel())

    override fun getSdkVersion(completionHandler: (String) -> Unit) =
        completionHandler(projectService.getSDKVersion())

    /**
     * With no active user the handler gets an empty string.
     */
    override fun getActiveUserId(completionHandler: (String) -> Unit) =
        completionHandler(userService.getActiveUserId() ?: "")

    override fun getTrackingAvailable(completionHandler: (Boolean) -> Unit) =
        completionHandler(projectService.getTrackingAvailable())

    override fun getObfuscatedAccountId(completionHandler: (String) -> Unit) =
        completionHandler(projectService.getObfuscatedAccountId())

    override fun checkNeedRestoreHistory(block: (Boolean) -> Unit) =
        block(subscriptionService.isNeedRestoreHistory())

    override fun getParamsCount(): Int = projectService.paramsCount()

    override fun setTrackingAvailable(enabled: Boolean) {
        // Setting the current state again changes nothing, but enabling still queues another
        // tracking-on event.
        if (projectService.getTrackingAvailable() == enabled) {
            Logger.info("Tracking status is already ${if (enabled) "Enable" else "Disable"}")
            if (enabled) eventsService.addEvent(TrackingStatusEvent(true))
            return
        }
        if (enabled) {
            // The flag is set before the event is queued and before startSdk runs, because
            // startActivity and sendPendingParameters do nothing while tracking is off.
            projectService.setTrackingAvailable(enabled)
            eventsService.addEvent(TrackingStatusEvent(true))
            // Once started, enabling resumes: buffered events are flushed, a session starts and
            // config and backend ids are fetched again; otherwise the full startSdk sequence runs.
            if (started) {
                reportService.sendBufferedEvents()
                startActivity()
                configService.receiveAnalyticsConfig()
                configService.receiveUserBackendIds()
            }
            else {
                startSdk()
            }
        } else {
            // Disabling drops every stored event, report and resource, then ends the session and
            // sends only the tracking-off event. The flag is cleared last, since
            // sendPendingParameters returns early while tracking is off.
            eventsService.removeAllEvents()
            reportService.removeAllReports()
            levelResourceService.removeAllResources()
            currencyService.removeAllResources()
            stopActivity()
            eventsService.addEvent(TrackingStatusEvent(false))
            sendBufferedEvents()
            projectService.setTrackingAvailable(enabled)
            configService.resetUserBackendIds()
        }
    }

    override fun setUserId(newUserId: String) {
        // Without an active user id the call returns silently.
        val oldUserId = userService.getActiveUserId() ?: return
        if (oldUserId == newUserId) {
            Logger.warning("The current userId is equal to the new userId [$newUserId]!")
            return
        }
        val deviceId = projectService.getDeviceIdentifiers().deviceIdentifier
        if (newUserId == deviceId) {
            Logger.warning("The userId matches the deviceId [$newUserId]!\n\tSetting up a userId is not possible")
            return
        }
        val isDefaultUser = userService.isDefaultUser()
        // Switching a default user to the empty id is refused; from a non-default user an empty id
        // goes on to activateUser.
        if (isDefaultUser && newUserId == "") {
            Logger.warning("The current user is already a default user")
            return
        }
        // Clears the CurrentBalance sent mark that sendCurrentBalance checks, so a balance can be
        // sent again after the switch.
        if (!userService.isDefaultUser() && projectService.isUserCounting()) {
            userService.changeCurBalanceSentMark(changed = false)
        }
        // With a counted, non-default user, accruals are sent and the session ended under the old
        // id before activateUser, then location and pending parameters are cleared, device info
        // queued and a new session started for the new id.
        if (!userService.isDefaultUser() && projectService.isUserCounting()) {
            sendCurrencyAccruals()
            stopActivity()
            userService.activateUser(newUserId)
            userService.clearLocation(clearPendingParams = true)
            sendDeviceInfo()
            startActivity()
            reportService.sendBufferedEvents()
        } else {
            userService.activateUser(newUserId)
        }
        val currentUserId = userService.getActiveUserId() ?: ""
        Logger.info("The userId [$oldUserId] changed to [$currentUserId]!")
        if (userService.isDefaultUser()) {
            Logger.debug("Default user activated!")
        }
        // Backend ids are fetched when none are stored and tracking is on, or when
        // alwaysNeedRequest is true.
        if ((!userService.hasBackendIds() && projectService.getTrackingAvailable()) ||
            userService.alwaysNeedRequest()) {
            configService.receiveUserBackendIds()
        }
    }

    override fun renameUser(fromUserId: String, toUserId: String) {
        val allUsers = userService.getAllUsers()
        // Both ids are matched against the stored users list read once here; an unknown fromUserId
        // stops the rename.
        val fromUser = allUsers.firstOrNull { it.userId == fromUserId } ?: run {
            Logger.warning("The userId: [$fromUserId] not found!\n\tReplace not possible!")
            return
        }
        val deviceId = projectService.getDeviceIdentifiers().deviceIdentifier
        if (toUserId == deviceId) {
            Logger.warning("The toUserId matches the device ID [$deviceId]!\n\tReplace not possible!")
            return
        }
        if (fromUserId == toUserId) {
            Logger.warning("The fromUserId is equal to the toUserId [$toUserId]!\n\tReplace not possible!")
            return
        }
        val currentUserId = userService.getActiveUserId()
        val lastUser = allUsers.firstOrNull { it.userId == toUserId }
        // If a user already holds toUserId, its data is removed first. When that user is active,
        // fromUserId is activated beforehand, so removal never targets the active user.
        lastUser?.let {
            if (currentUserId == toUserId) userService.activateUser(fromUserId)
            removeInactiveUsers(listOf(it))
        }
        userService.replaceUserId(fromUser, toUserId)
        if ((!userService.hasBackendIds() && projectService.getTrackingAvailable()) ||
            userService.alwaysNeedRequest()) configService.receiveUserBackendIds()

        // Location is cleared only when the active id differs from before, i.e. the rename changed
        // which id is active.
        if (!userService.isDefaultUser() && projectService.isUserCounting()
            && currentUserId != userService.getActiveUserId()) {
            userService.clearLocation(true)
        }
        sendDeviceInfo()
        sendBufferedEvents()
        Logger.info("User: [$fromUserId] renamed to [$toUserId]")
    }

    override fun setUserLevel(userLevel: Int) {
        val currentUserId = userService.getActiveUserId()
        // Example: level 3 to 4 sends accruals, flushes events and drops level resources; setting
        // 3 again skips all of that and only stores and logs the level.
        if (userLevel != userService.getUserLevel()) {
            sendCurrencyAccruals()
            reportService.sendBufferedEvents()
            levelResourceService.removeResourcesForActiveUser()
            userService.resourceAggregation(false)
        }
        userService.setUserLevel(userLevel)
        Logger.info("Set level [$userLevel] for user [${currentUserId ?: ""}]")
    }

    override fun levelUp(level: Int, balances: ResourceBalances) {
        // Nothing happens without a session, not even the level change.
        val sessionId = activityService.getSessionId() ?: return
        sendCurrencyAccruals()
        val currencyCount = projectService.getNumberOfCurrencies()
        val currentLevel = userService.getUserLevel()
        val levelUpEvent = LevelUpEvent(
            userLevel = level,
            sessionId = sessionId,
            balances = balances,
            locations = getLocationNames()
        )
        // Per-currency spent, earned and bought totals are attached only for a one-step rise:
        // current 4 with level 5 attaches them, level 7 or level 4 does not.
        if (level == currentLevel + 1) {
            levelUpEvent.spendForCurrency = levelResourceService.getSpendResources(currencyCount)
            levelUpEvent.earnForCurrency = levelResourceService.getEarnedResources(currencyCount)
            levelUpEvent.boughtForCurrency = levelResourceService.getBoughtResources(currencyCount)
        }
        // After the event is queued and flushed, the level and currency resources of the active
        // user are cleared, so the next level starts from zero.
        userService.resourceAggregation(true)
        userService.setUserLevel(level)
        eventsService.addEvent(levelUpEvent)
        sendPendingParameters(false)
        reportService.sendBufferedEvents()
        levelResourceService.removeResourcesForActiveUser()
        currencyService.removeResourcesForActiveUser()
    }

    override fun sendResourcesPurchase(purchaseId: String, purchaseType: String, price: Long, resources: ResourceBalances) {
        val sessionId = activityService.getSessionId() ?: return
        val level = userService.getUserLevel()
        // Each purchased resource is stored as a Spent level resource with sessionId and level -1,
        // so levelUp later counts it among spent resources.
        resources.resources.forEach {
            levelResourceService.addLevelResource(
                LevelResourceEntry(sessionId = -1, level = -1,
                    type = LevelResourceType.Spent, currencyName = it.key, value = it.value)
            )
        }
        val resourcesPurchaseEvent = ResourcesPurchaseEvent(
            userLevel = level,
            sessionId = sessionId,
            price = price,
            balances = resources,
            productName = purchaseType,
            purchaseId = purchaseId,
            locations = getLocationNames()
        )
        eventsService.addEvent(resourcesPurchaseEvent)
    }

    override fun sendPayment(paymentData: PaymentData, paymentType: PaymentType) {
        val sessionId = activityService.getSessionId()
        // A missing session and an already marked orderId end in the same log; the message
        // reflects the payment type, not which check failed.
        if (sessionId == null || projectService.isCurrencyPaymentMarked(paymentData.orderId)) {
            val message = when (paymentType) {
                PaymentType.Real -> "Real payment with orderId [" + paymentData.orderId +
                        "] is already used"
                PaymentType.Subscription -> "Subscription payment with orderId ["+ paymentData.orderId +
                        "] is renewal"
            }
            Logger.debug(message)
            return
        }
        val level = userService.getUserLevel()
        val paymentEvent: PaymentEventBase = when (paymentType) {
            PaymentType.Real -> RealPaymentEvent(
                sessionId = sessionId,
                level = level,
                price = paymentData.price,
                orderId = paymentData.orderId,
                productName = paymentData.productId,
                currencyCode = paymentData.currencyCode,
                locations = getLocationNames()
            )
            PaymentType.Subscription -> SubscriptionPaymentEvent(
                sessionId = sessionId,
                level = level,
                price = paymentData.price,
                orderId = paymentData.orderId,
                productName = paymentData.productId,
                currencyCode = paymentData.currencyCode,
                locations = getLocationNames()
            )
        }
        eventsService.addEvent(paymentEvent)
        // Marking the orderId after queuing makes a repeated payment with the same id drop at the
        // check above.
        projectService.markCurrencyPayment(paymentData.orderId)
        sendPendingParameters(false)
        reportService.sendBufferedEvents()
    }

    /**
     * Queued only; it goes out with the next flush.
     */
    override fun sendAdImpression(adImpression: ValidateAdImpressionData) {
        val sessionId = activityService.getSessionId() ?: return
        val adEvent = AdImpressionEvent(
            sessionId = sessionId,
            adNetwork = adImpression.network,
            revenue = adImpression.revenue,
            placementId = adImpression.placement,
            adUnitId = adImpression.unit,
            locations = getLocationNames()
        )
        eventsService.addEvent(adEvent)
    }

    override fun sendCurrentBalance(balances: ResourceBalances) {
        val sessionId = activityService.getSessionId() ?: return
        // Only one CurrentBalance is accepted until changeCurBalanceSentMark(false) is called, as
        // setUserId does.
        if (userService.isBalanceSentForActiveUser()) {
            Logger.warning("The CurrentBalance event is already sent, in this game session")
            return
        }
        val level = userService.getUserLevel()
        val balanceEvent = CurrentBalanceEvent(
            sessionId = sessionId,
            balances = balances,
            level = level
        )
        eventsService.addEvent(balanceEvent)
        userService.changeCurBalanceSentMark(changed = true)
    }

    /**
     * Only stores the location; no event is sent until finishProgressionEvent. getLocationNames
     * then attaches its name to later events.
     */
    override fun startProgressionEvent(eventName: String, parameters: DTDStartProgressionEventParameters) {
        val location = ProgressionLocation(
            name = eventName,
            source = parameters.source,
            difficulty = parameters.difficulty
        )
        userService.activateLocation(location)
    }

    override fun finishProgressionEvent(eventName: String, parameters: DTDFinishProgressionEventParameters) {
        val progressionLocation = userService.getLocation()
        // Finishing needs a started progression whose name matches exactly; otherwise the location
        // stays and nothing is sent.
        if (progressionLocation == null) {
            Logger.warning("Progression event can't be finished!\n\tDoesn't have any started progression events")
            return
        }
        if (progressionLocation.name != eventName) {
            Logger.warning("Progression event can't be finished!\n\tStarted progression event name is " +
                    "[${progressionLocation.name}]\n\tCurrent event name is [$eventName]")
            return
        }
        val sessionId = activityService.getSessionId() ?: return
        val timeNow = System.currentTimeMillis()
        var eventDuration = parameters.duration

        // Without a given duration, the time since the progression started is used, in whole seconds
        if (eventDuration <= 0) {
            // Example: started 2500 ms ago gives ceil(2.5) = 3 seconds; started in the same
            // millisecond gives 0.
            eventDuration = Math.ceil((timeNow - progressionLocation.dateStart) / 1000.0).toInt()
        }
        // A duration of 0 is sent as null.
        val result = ProgressionResult(
            success = parameters.successfulCompletion,
            duration = if (eventDuration == 0) null else eventDuration,
            difficulty = progressionLocation.difficulty,
            source = progressionLocation.source
        )
        val level = userService.getUserLevel()
        val spent = ResourceBalances(parameters.spent)
        val earned = ResourceBalances(parameters.earned)
        val progressionEvent = ProgressionFinishEvent(
            sessionId = sessionId,
            level = level,
            locationName = eventName,
            progressionResult = result,
            spentResources = spent,
            earnedResources = earned
        )
        eventsService.addEvent(progressionEvent)
        sendPendingParameters(false)
        reportService.sendBufferedEvents()
        // Location is cleared only after the event and flush, so the finished event and pending
        // parameters still carry it.
        userService.clearLocation(false)
        Logger.info("The ProgressionEvent: [$eventName] is finished")
    }

    override fun sendSocialNetwork(socialNetwork: String) {
        val sessionId = activityService.getSessionId() ?: return
        val level = userService.getUserLevel()
        val socialNetworkEvent = SocialNetworkEvent(
            userLevel = level,
            sessionId = sessionId,
            network = socialNetwork,
            locations = getLocationNames()
        )
        eventsService.addEvent(socialNetworkEvent)
    }

    override fun sendSocialNetworkPost(socialNetworkPostData: SocialNetworkPostData) {
        val sessionId = activityService.getSessionId() ?: return
        val level = userService.getUserLevel()
        val postEvent = SocialPostEvent(
            userLevel = level,
            sessionId = sessionId,
            action = socialNetworkPostData.name,
            target = socialNetworkPostData.reason,
            locations = getLocationNames()
        )
        eventsService.addEvent(postEvent)
    }

    override fun sendTutorialStep(step: Int) {
        val sessionId = activityService.getSessionId()
        // Each step number is accepted once per user; a missing session logs the same warning.
        if (sessionId == null || userService.isTutorialStepMarked(step)) {
            Logger.warning("Tutorial step [$step] is already used")
            return
        }
        val level = userService.getUserLevel()
        val tutorialStepEvent = TutorialStepEvent(
            userLevel = level,
            sessionId = sessionId,
            step = step,
            locations = getLocationNames()
        )
        eventsService.addEvent(tutorialStepEvent)
        userService.markTutorialStep(step)
    }

    override fun accrueCurrency(currencyName: String, amount: Long, source: String, accrualType: DTDAccrualType) {
        val accrualValue = accrualType.value
        // first throws NoSuchElementException when no LevelResourceType has the accrual's value.
        val levelResource = LevelResourceType.values().first { it.value == accrualValue }
        // The amount goes into two stores: level resources, summed by levelUp, and timed currency
        // accruals, aggregated by sendResourcesForUser.
        levelResourceService.addLevelResource(
            LevelResourceEntry(
                sessionId = -1,
                level = -1,
                type = levelResource,
                currencyName = currencyName,
                value = amount
            )
        )
        val currencyAccrualEntry = CurrencyAccrualEntry(
            -1,
            -1,
            getAccrualType(accrualType.value),
            currencyName,
            amount,
            source,
            System.currentTimeMillis()
        )
        currencyService.addCurrencyAccrual(currencyAccrualEntry)
    }

    override fun sendReferrer(utmData: Map<DTDReferralProperty, String>) {
        // The referrer is sent at most once; the flag is set only after the event is queued and
        // flushed.
        if (projectService.isRefererSent()) {
            Logger.info("The referrer has been sent")
            return
        }
        val sessionId = activityService.getSessionId() ?: return
        val referrerEvent = ReferrerEvent(
            sessionId = sessionId,
            source = utmData[DTDReferralProperty.Source],
            campaign = utmData[DTDReferralProperty.Campaign],
            content = utmData[DTDReferralProperty.Content],
            medium = utmData[DTDReferralProperty.Medium],
            term = utmData[DTDReferralProperty.Term]
        )
        eventsService.addEvent(referrerEvent)
        sendPendingParameters(false)
        reportService.sendBufferedEvents()
        projectService.setRefererSent(true)
    }

    override fun restoreSubscriptions(list: List<JSONObject>) {
        // The history is marked as sent before filtering, so a list with no actual purchases still
        // stops later restores.
        if (!subscriptionService.isNeedRestoreHistory()) return
        val sessionId = activityService.getSessionId()
        if (sessionId == null) {
            Logger.error("Start subscription service is failed, sessionId is lost")
            return
        }
        subscriptionService.markAsSendRestoredHistory()
        val actualPurchases = projectService.gerActualPurchaseList(list)
        if (actualPurchases.isNotEmpty()) {
            eventsService.addEvent(
                RestoredPurchasesEvent(
                    purchases = actualPurchases,
                    sessionId = sessionId
                )
            )
            sendBufferedEvents()
        }
    }

    /**
     * Queued only, with the current level and location name.
     */
    override fun sendCustomEvent(eventName: String, parameters: Map<String, Any>) {
        val sessionId = activityService.getSessionId() ?: return
        val level = userService.getUserLevel()
        val customEvent = CustomEvent2(
            userLevel = level,
            sessionId = sessionId,
            eventName = eventName,
            parameters = parameters,
            locations = getLocationNames()
        )
        eventsService.addEvent(customEvent)
    }

    override fun notifyEltenixId() {
        // Reads the Long identifier from device identifiers and passes it to the listener, if one
        // is set.
        val eltenixId = projectService.getDeviceIdentifiers().eltenixId
        identifiersListener?.invoke(eltenixId)
    }

    fun startSdk() {
        // When already started this only logs and the start sequence runs again.
        if (started) {
            Logger.error("The SDK is already running!")
        }
        // A session already active makes startSdk return before anything is sent, leaving started
        // false.
        if (activityService.isActive()) {
            Logger.error("Activity cannot be launched before the SDK starts!")
            return
        }
        // Every stored user with both a sessionId and a last accrual time gets its remaining
        // resources sent under its own session and level.
        userService.getAllUsers().sortedWith(LastCreatedTimeComparator())
            .forEach { user ->
                val sessionId = user.sessionId ?: return@forEach
                val lastTime = currencyService.getLastCreatedTime(user) ?: return@forEach
                sendResourcesForUser(
                    sessionId = sessionId,
                    level = user.level,
                    lastCreatedTime = lastTime,
                    user = user
                )
            }
        sendDeviceInfo()
        startActivity()
        // Referrer data is requested only if "rf" is not excluded and no referrer was sent;
        // ReferrerCallback receives the result with this object.
        if (!Validator.isExcluded("rf") && !projectService.isRefererSent()) {
            projectService.getReferrerData(ReferrerCallback(this))
        }
        // Passing true forces the parameters out even when peopleService reports nothing changed.
        sendPendingParameters(true)
        reportService.sendBufferedEvents()
        projectService.updateValidator()
        configService.receiveAnalyticsConfig()
        if (!userService.hasBackendIds() || userService.alwaysNeedRequest()) {
            configService.receiveUserBackendIds()
        }
        started = true
    }

    /**
     * The same listener serves notifyEltenixId and configService identifier updates; passing null
     * removes it from both.
     */
    fun setIdentifiersUpdateListener(listener: ((Long) -> Unit)?) {
        identifiersListener = listener
        configService.setOnIdentifiersUpdate(listener)
    }

    /**
     * Returns a one-element list with the active progression name, or null with none active.
     */
    fun getLocationNames(): List<String>? {
        val location = userService.getLocation()
        if (location != null) {
            return listOf(location.name)
        }
        return null
    }

    fun removeInactiveUsers(list: List<User>) {
        // An empty list returns before logging; otherwise the users' data is removed from each
        // service store in turn.
        if (list.isEmpty()) return
        Logger.debug("Remove inactive users " + list.map { it.userId ?: "" })
        userService.removeInactiveUsersData(list)
        eventsService.removeInactiveUsers(list)
        currencyService.removeInactiveUsers(list)
        levelResourceService.removeInactiveUsers(list)
        reportService.removeInactiveUsers(list)
        peopleService.removeInactiveUsers(list)
    }

    /**
     * Pending parameters are queued before the flush so they go out in the same batch.
     */
    override fun sendBufferedEvents() {
        sendPendingParameters(false)
        reportService.sendBufferedEvents()
    }

    override fun startActivity() {
        // The session service starts on every call, even if a session is active or tracking is
        // off.
        sdkServices.startSessionService()
        if (activityService.isActive()) return
        if (projectService.getTrackingAvailable()) {
            Logger.debug("Start activity")
            // A SessionStartEvent is queued and flushed only when a session actually started and
            // has an id; timers start whenever tracking is on.
            if (activityService.startActivity()) {
                val sessionId = activityService.getSessionId()
                if (sessionId != null) {
                    val sessionStart =
                        SessionStartEvent(sessionId, sessionId, userService.getUserLevel(), getLocationNames())
                    eventsService.addEvent(sessionStart)
                    reportService.sendBufferedEvents()
                }
            }
            timerService.startTimers()
        } else {
            Logger.info("SDK not active!\n\t Tracking status is Disable!")
        }
    }

    override fun stopActivity() {
        // Accruals and pending parameters are sent first because both need the session id that
        // stopActivity ends.
        if (!activityService.isActive()) return
        Logger.debug("Stop activity")
        sendCurrencyAccruals()
        sendPendingParameters(false)
        val sessionId = activityService.getSessionId()
        val lengthInSeconds = activityService.stopActivity()
        if (sessionId != null && lengthInSeconds != null) {
            // A session end event needs a positive length; a zero-second session only logs.
            if (lengthInSeconds > 0) {
                val sessionEndEvent = SessionEndEvent(
                    sessionId = sessionId,
                    level = userService.getUserLevel(),
                    sessionLength = lengthInSeconds,
                    locations = getLocationNames()
                )
                eventsService.addEvent(sessionEndEvent)
            } else {
                Logger.debug("The user engagement event was not generated, session length is zero")
            }
        }
        reportService.sendBufferedEvents()
        timerService.stopTimers()
        sdkServices.stopSessionService()
    }

    fun sendPendingParameters(needSendNow: Boolean) {
        // Returns with tracking off, with no session, or when nothing changed and needSendNow is
        // false.
        if (!projectService.getTrackingAvailable()) return
        if (!peopleService.isNeedToSend() && !needSendNow) return
        val sessionId = activityService.getSessionId()
        if (sessionId == null) return
        val level = userService.getUserLevel()
        // Parameters stay null when the stored ones are to be cleared
        var pendingParams: Map<String, ParameterValue>? = null
        // When a clear is pending the event is sent with null parameters; otherwise an empty map
        // of changes sends nothing.
        if (!peopleService.isNeedToClear()) {
            pendingParams = peopleService.getParameters(needSendNow)
            peopleService.clearChangedKeys()
            if (pendingParams.isEmpty()) return
        }
        val peopleEvent = PeopleUpdateEvent(
            userLevel = level,
            sessionId = sessionId,
            parameters = pendingParams,
            locations = getLocationNames()
        )
        eventsService.addEvent(peopleEvent)
        // Nulls, updated and cleared marks are reset only after the event is queued, so an early
        // return keeps them for the next call.
        peopleService.removeNulls()
        peopleService.unmarkUpdated()
        peopleService.unmarkCleared()
    }

    fun sendCurrencyAccruals() {
        // Needs a session and at least one stored accrual; sends them for the active user at the
        // current level.
        val sessionId = activityService.getSessionId() ?: return
        if (currencyService.isContainsCurrencyAccrual())
            sendResourcesForUser(sessionId = sessionId, level = userService.getUserLevel())
    }

    /**
     * With user null the event and cleanup apply to the active user; with a user they apply to
     * that user, as startSdk does for stored users.
     */
    fun sendResourcesForUser(sessionId: Long, level: Int, lastCreatedTime: Long? = null, user: User? = null) {
        val numCurrency = projectService.getNumberOfCurrencies()
        val earnedMap = currencyService.getEarnedResources(numCurrency, user)
        val boughtMap = currencyService.getBoughtResources(numCurrency, user)
        val resourceEvent = ResourceAggregationEvent(
            userLevel = level,
            resourcesBought = boughtMap,
            resourcesEarned = earnedMap,
            sessionId = sessionId
        )
        // lastCreatedTime is set only when given, as from startSdk.
        lastCreatedTime?.let {
            resourceEvent.lastCreatedTime = it
        }
        if (user == null) {
            eventsService.addEvent(resourceEvent)
            currencyService.removeResourcesForActiveUser()
        } else {
            eventsService.addEvent(resourceEvent, user)
            currencyService.removeResources(user)
        }
    }

    fun sendDeviceInfo() {
        // Returns at once when "di" is excluded.
        if (Validator.isExcluded("di")) return
        val deviceConstants = projectService.getDeviceConstants()
        val deviceResolution = projectService.getDeviceResolution()
        val advertisingId = projectService.getAdvertisingId()
        val deviceIdentifier = projectService.getDeviceIdentifiers()
        // Without an AdvertisingId result, tracking counts as limited and no ad id is sent.
        var limitedTracking = true
        var token: String? = null
        if (advertisingId is AdvertisingIdResult.AdvertisingId) {
            limitedTracking = advertisingId.isLimitAdTrackingEnabled
            token = advertisingId.token
        }
        val deviceInfoEvent = DeviceInfoEvent(
            deviceVersion = deviceConstants.deviceVersionKey,
            os = deviceConstants.osKey,
            screenDpi = deviceResolution.screenDPI,
            screenResolution = deviceResolution.screenResolution,
            screenInches = deviceResolution.screenInches,
            manufacturer = deviceConstants.manufacturer,
            model = deviceConstants.model,
            timeZoneOffset = deviceConstants.timezoneOffset,
            rooted = if (deviceConstants.isRooted) 1 else 0,
            limitedUserTracking = limitedTracking,
            userAgent = deviceConstants.userAgent,
            googleAdId = token,
            mac = deviceIdentifier.uuid
        )
        // androidId and odin are added only when the platform owner is not Other.
        if (projectService.getDeviseOwner() != DTDPlatformOwner.Other) {
            deviceInfoEvent.androidId = deviceConstants.androidId
            deviceInfoEvent.odin = deviceConstants.odin
        }
        eventsService.addEvent(deviceInfoEvent)
    }
}
