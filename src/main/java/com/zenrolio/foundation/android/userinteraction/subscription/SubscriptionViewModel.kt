/*
 * Drives a subscription paywall screen: it builds its initial state from the injected config,
 * turns loaded store SKU details into a list of ProductOffering, and derives the three displayed
 * plans from that list. Billing callbacks (onSkusLoaded, onPurchaseCompleted, onError) and user
 * actions (selectPlan, refreshPlans, onPurchaseStarted, checkFollowupOffer) update the shared
 * state flow, log analytics, and emit one-shot SubscriptionEvent values through a buffered
 * channel. The offerings list is the shared lookup table: plan building, trial checks and
 * follow-up checks all search it with first, so onSkusLoaded must succeed before any of them run.
 * A completed purchase is also broadcast on the global EventBus.
 */
package com.zenrolio.foundation.android.userinteraction.subscription

import app.usage.Event as AnalyticsEvent
import app.usage.DurationFormatter
import app.usage.EventParam
import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.ViewModel
import com.zenrolio.foundation.android.userinteraction.subscription.model.EmptyProduct
import com.zenrolio.foundation.android.userinteraction.subscription.model.FollowupOffer
import com.zenrolio.foundation.android.userinteraction.subscription.model.ProductWithDiscount
import com.zenrolio.foundation.android.userinteraction.subscription.model.Promotion
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionConfig2
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionType as SubscriptionType2
import com.zenrolio.foundation.android.userinteraction.subscription.model.TrialProducts
import com.zenrolio.foundation.android.userinteraction.subscription.model.additionalProducts
import com.zenrolio.foundation.android.userinteraction.subscription.model.allProducts
import com.zenrolio.foundation.android.userinteraction.subscription.model.baseProducts
import com.zenrolio.foundation.android.userinteraction.subscription.model.followupProduct
import com.zenrolio.foundation.android.userinteraction.subscription.model.promotionFor
import com.zenrolio.foundation.android.userinteraction.subscription.model.trialProductFor
import com.zenrolio.foundation.android.userinteraction.subscription.model.trialProducts
import com.zenrolio.foundation.android.userinteraction.subscription.view.plans.PromoLabelStyle
import com.zenrolio.foundation.applicationmanagement.market.Product
import app.common.EventBus
import followup.FollowupAnalyticsEvents
import followup.FollowupOfferConditions
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import plan.PlanItem
import pricing.DiscountCalculator
import pricing.ProductIds
import products.BaseProductSelector
import products.PlanConfig
import products.PlanIndex
import products.ProductListSource
import products.SkuLists
import products.TrialProductSelector
import products.TrialProductsConfig
import billing.Product2 as InAppProduct
import billing.PurchaseError as PurchaseErrorType
import billing.PurchaseResult as SkuInfo
import state.SubscriptionState
import subscriptionanalytics.SubscriptionAnalyticsEvents
import tracking.AnalyticsEngine

class SubscriptionViewModel(
    private val config: SubscriptionConfig2,
) : ViewModel() {

    /**
     * Created on first use, which only happens in loadOfferings.
     */
    private val planConfig: PlanConfig by lazy { PlanConfig() }
    /**
     * Empty until onSkusLoaded passes validation; every lookup into it uses first, which throws
     * NoSuchElementException if the product is absent.
     */
    private var offerings: List<ProductOffering> = emptyList()
    /**
     * Set when a purchase starts so a later failure event can report its SKU, then cleared after
     * that failure is logged.
     */
    private var selectedProduct: Product? = null

    /**
     * One-shot UI events; receiveAsFlow hands each event to a single collector rather than
     * replaying it, and sendEvent uses trySend, so an event is dropped if the buffer is full.
     */
    private val eventChannel = Channel<SubscriptionEvent>(Channel.BUFFERED)
    val eventFlow: Flow<SubscriptionEvent> = eventChannel.receiveAsFlow()

    /**
     * Initialised during construction from config alone, before any SKU data exists, so the plan
     * items start as whatever SubscriptionState.empty provides.
     */
    private val _stateFlow = MutableStateFlow(createInitialState())
    val stateFlow: StateFlow<SubscriptionState> = _stateFlow.asStateFlow()

    /**
     * Marks when this ViewModel was created; used to bucket time-to-purchase and handed to the
     * follow-up offer event.
     */
    private var startTimeMillis = System.currentTimeMillis()

    init {
        // Only ProductListSource subscription types carry an explicit product list to report;
        // other types log the opened event with an empty SKU list.
        val skuKeys = if (config.subscriptionType is ProductListSource) {
            SkuLists.fromProductList((config.subscriptionType as ProductListSource).productList)
        } else {
            emptyList()
        }
        AnalyticsEngine.logEvent(
            SubscriptionAnalyticsEvents.createOpenedEvent(
                source = config.placement,
                originalSource = config.originalPlacement,
                skuList = skuKeys,
                subscriptionType = config.subscriptionType,
            )
        )
    }

    /**
     * Rebuilds all three plans and the copy fields in one atomic state update; isUpgrade takes the
     * argument, which decides whether trial products or base products are shown.
     */
    private fun updatePlans(isUpgradable: Boolean) {
        _stateFlow.update {
            it.copy(
                isUpgradable = false,
                isSwitchVisible = config.subscriptionType.productsConfig.isSwitchVisible,
                plan1 = buildPlan(
                    config.subscriptionType,
                    PlanIndex.FIRST,
                    isUpgradable
                ),
                plan2 = buildPlan(
                    config.subscriptionType,
                    PlanIndex.SECOND,
                    isUpgradable
                ),
                plan3 = buildPlan(
                    config.subscriptionType,
                    PlanIndex.THIRD,
                    isUpgradable
                ),
                features = config.subscriptionType.features,
                description = config.subscriptionType.description,
                isUpgrade = isUpgradable
            )
        }
    }

    private fun buildPlan(
        subscriptionType: SubscriptionType2,
        planId: PlanIndex,
        isUpgradable: Boolean
    ): PlanItem {
        // The same product choice is repeated in onPurchaseStarted, so the price shown for a plan
        // matches the product that is bought.
        val productDiscount = resolveDiscount(subscriptionType, planId, isUpgradable)
        val promotion = subscriptionType.promotionFor(planId)
        return createPlan(subscriptionType, productDiscount, promotion)
    }

    /**
     * Stores the selection and, while in upgrade mode, drops back to base plans if the newly
     * selected plan has no usable trial; for example selecting SECOND whose trial product has 0
     * trial days calls updatePlans(false), which also sets isUpgrade to false.
     */
    fun selectPlan(plan: PlanIndex) {
        _stateFlow.update {
            it.copy(
                selectedPlan = plan
            )
        }
        if (isUpgradeAvailable()) {
            updatePlans(false)
        }
    }

    /**
     * Emits Idle and logs the closed event; checkFollowupOffer ends the same way when no follow-up
     * is shown.
     */
    fun resetToIdle() {
        sendEvent(SubscriptionEvent.Idle)
        AnalyticsEngine.logEvent(
            SubscriptionAnalyticsEvents.createClosedEvent(
                config.placement,
                config.originalPlacement,
                config.subscriptionType
            )
        )
    }

    fun onPurchaseStarted() {
        val state = stateFlow.value
        // Resolved from the current selection and upgrade flag so the purchased product matches
        // the one the selected plan displays.
        val productDiscount = resolveDiscount(config.subscriptionType, state.selectedPlan, state.isUpgrade)
        // A discount product, when present, is the one actually charged; the plain product is the
        // fallback.
        val targetProduct = productDiscount.discountProduct ?: productDiscount.product
        // Elapsed time since the ViewModel was created, converted into a duration bucket for
        // analytics.
        val duration = DurationFormatter.bucketDuration(System.currentTimeMillis() - startTimeMillis)
        val promotion = config.subscriptionType.promotionFor(stateFlow.value.selectedPlan)
        AnalyticsEngine.logEvent(
            SubscriptionAnalyticsEvents.createPurchaseStartedEvent(
                sku = ProductIds.analyticsId(targetProduct),
                placement = config.placement,
                duration = duration!!,
                originalPlacement = config.originalPlacement,
                cheapestTracker = promotion,
                subscriptionType = config.subscriptionType,
                isUpgrade = stateFlow.value.isUpgrade,
                productId = "base_subscription"
            )
        )
        // Remembered so onError can attach this SKU to a PurchaseFailed event.
        this.selectedProduct = targetProduct
        sendEvent(SubscriptionEvent.ProductSelected(targetProduct))
    }

    /**
     * Reports a completed purchase; an unknown product is recorded as an exception but the
     * purchase is still broadcast and PurchaseCompleted is still emitted.
     */
    fun onPurchaseCompleted(product: InAppProduct) {
        val offering = offerings.firstOrNull { it.product == product }
        if (offering == null) {
            AnalyticsEngine.log("Purchased unknown product: ${product.sku}")
            AnalyticsEngine.logException(IllegalStateException("Purchased unknown product"))
        } else {
            val followupOffer = getFollowupOffer(config)
            // A purchase counts as a follow-up only when it equals the follow-up offer's product;
            // such purchases are logged without the plan promotion and with the follow_up product
            // id.
            val isFollowup = product == followupOffer?.product
            val cheapestTracker = if (!isFollowup) {
                config.subscriptionType.promotionFor(stateFlow.value.selectedPlan)
            } else {
                null
            }
            AnalyticsEngine.logEvent(
                SubscriptionAnalyticsEvents.createPurchaseCompletedEvent(
                    sku = ProductIds.analyticsId(product),
                    placement = config.placement,
                    originalPlacement = config.originalPlacement,
                    cheapestTracker = cheapestTracker,
                    subscriptionType = config.subscriptionType,
                    isUpgrade = stateFlow.value.isUpgrade,
                    productId = if (isFollowup) "follow_up" else "base_subscription"
                )
            )
            // Logged whenever the config has a follow-up offer, independent of whether isFollowup
            // was true for this purchase.
            if (followupOffer != null) {
                val analyticsEngine = AnalyticsEngine
                analyticsEngine.logEvent(
                    FollowupAnalyticsEvents.createPurchaseEvent(
                        config.placement,
                        followupOffer
                    )
                )
            }
        }
        // Posted on both branches, so listeners outside this screen learn of every completed
        // purchase.
        EventBus.INSTANCE.post(SubscriptionActivity2.Event.Purchased(product))
        sendEvent(SubscriptionEvent.PurchaseCompleted)
    }

    fun onError(errorType: PurchaseErrorType, message: String?, isCancelledByUser: Boolean) {
        // Connection and query failures surface to the UI as ConnectionError; purchase failures
        // are only logged; all other error types are ignored.
        when (errorType) {
            PurchaseErrorType.FailedToConnect,
            PurchaseErrorType.FailedToQuery -> {
                AnalyticsEngine.logEvent(SubscriptionAnalyticsEvents.createLoadFailedEvent(
                    textSource = config.placement,
                    originalPlacement = config.originalPlacement
                ))
                sendEvent(SubscriptionEvent.ConnectionError)
            }

            PurchaseErrorType.PurchaseFlowCanceled,
            PurchaseErrorType.FailedToPurchase -> {
                // A cancel by the user is reported as user_cancel, any other cancel as the first
                // 20 characters of the message; FailedToPurchase keeps the full message, which may
                // be null.
                val errorMessage = if (errorType == PurchaseErrorType.PurchaseFlowCanceled) {
                    if (isCancelledByUser) "user_cancel" else message?.take(20)
                } else message
                val analyticsEngine = AnalyticsEngine
                analyticsEngine.logEvent(
                    AnalyticsEvent(
                        "PurchaseFailed",
                        EventParam.of("error", errorMessage),
                        EventParam.of("product", selectedProduct?.sku),
                        EventParam.of("placement", config.placement),
                    )
                )
                // Cleared so a later failure without a new purchase start reports a null product.
                selectedProduct = null
            }

            else -> {}
        }
    }

    /**
     * Entry point once the billing layer returns SKU details; everything that reads offerings
     * depends on this succeeding.
     */
    fun onSkusLoaded(skus: List<SkuInfo>) {
        // If any configured product lacks a SKU, nothing is loaded and the UI receives
        // ConnectionError via onError, as for a failed connection.
        if (!hasSkuForAllProducts(skus)) {
            AnalyticsEngine.logException(IllegalArgumentException("Failed to validate skus"))
            onError(PurchaseErrorType.FailedToConnect, "Failed to validate skus", false)
        } else {
            AnalyticsEngine.logEvent(
                SubscriptionAnalyticsEvents.createLoadedEvent(
                    textSource = config.placement,
                    originalPlacement = config.originalPlacement,
                )
            )
            loadOfferings(skus)
            // Plans are built only after offerings exist, keeping the current upgrade mode.
            updatePlans(stateFlow.value.isUpgrade)
        }
    }

    fun checkFollowupOffer() {
        // Skipped when the screen is already showing a follow-up, so the follow-up is offered at
        // most once per state; only Standard subscription types can yield an offer.
        val offer = if (!stateFlow.value.isFollowupOffer) getFollowupOffer(config) else null
        if (offer != null) {
            // Throws if the follow-up product has no offering, which onSkusLoaded guards against
            // by validating every product first.
            val offering = offerings.first { it.product == offer.product }
            if (isFollowupAllowed(offer, offering)) {
                sendEvent(
                    SubscriptionEvent.ShowFollowupOffer(
                        followupOffer = offer,
                        offering = offering,
                        startTimeMillis = startTimeMillis
                    )
                )
                // Returning here keeps the screen open for the follow-up instead of emitting Idle
                // and logging the close.
                return
            }
        }
        sendEvent(SubscriptionEvent.Idle)
        AnalyticsEngine.logEvent(
            SubscriptionAnalyticsEvents.createClosedEvent(
                textSource = config.placement,
                originalPlacement = config.originalPlacement,
                subscriptionType = config.subscriptionType
            )
        )
    }

    /**
     * Appends offerings in a fixed order: base, trial, follow-up, then additional products; if a
     * product appears twice, first lookups return the earliest entry.
     */
    private fun loadOfferings(skus: List<SkuInfo>) {
        val skuDetails = planConfig.createOfferings(
            BaseProductSelector.listProducts(config.subscriptionType.baseProducts()),
            skus
        )
        val skuDetails2 = planConfig.createOfferings(
            TrialProductSelector.listProducts(config.subscriptionType.trialProducts()),
            skus
        )
        offerings = skuDetails + skuDetails2
        config.subscriptionType.followupProduct()?.let {
            offerings = offerings + planConfig.createOfferings(listOf(it), skus)
        }
        val extraProducts = config.subscriptionType.additionalProducts()
        if (extraProducts.isNotEmpty()) {
            offerings = offerings + planConfig.createOfferings(extraProducts, skus)
        }
        // Computed only from the trial-product offerings, not from base or additional ones.
        val hasSpecialTrial = skuDetails2.any { it.trialDays > 0 }
        _stateFlow.update {
            it.copy(
                hasSpecialTrial = hasSpecialTrial
            )
        }
    }

    /**
     * Returns true only in upgrade mode when the trial product selected for the current plan has
     * no trial days; selectPlan uses this to leave upgrade mode.
     */
    private fun isUpgradeAvailable(): Boolean {
        if (!stateFlow.value.isUpgrade) return false
        val specialPlan = TrialProductSelector.select(
            config.subscriptionType.trialProducts(),
            stateFlow.value.selectedPlan
        )
        return !hasTrial(specialPlan)
    }

    /**
     * True when the selected plan's trial product is EmptyProduct or has zero trial days.
     */
    private fun hasNoTrialOffer(): Boolean {
        return !hasTrial(config.subscriptionType.trialProductFor(stateFlow.value.selectedPlan))
    }

    private fun createInitialState(): SubscriptionState {
        val default = SubscriptionState.empty()
        val defaultPlan = config.subscriptionType.productsConfig.defaultPlan
        val highlightAsForced = config.subscriptionType.highlightAsForced
        val productsConfig = config.subscriptionType.productsConfig
        return default.copy(
            selectedPlan = defaultPlan,
            highlightAsForced = highlightAsForced,
            isTrialForced = (productsConfig as? TrialProductsConfig)?.isTrialForced == true
        )
    }

    /**
     * After rebuilding, an upgradable screen whose selected plan lacks a trial jumps to the first
     * plan that has one; for example trial plans with 0, 7 and 0 days select SECOND. If none has a
     * trial, FIRST is selected and selectPlan then reverts to base plans.
     */
    fun refreshPlans(isUpgradable: Boolean) {
        updatePlans(isUpgradable)
        if (isUpgradable && hasNoTrialOffer()) {
            selectPlan(resolveTrialIndex(config.subscriptionType.trialProducts()))
        }
    }

    private fun getFollowupOffer(config: SubscriptionConfig2): FollowupOffer? =
        (config.subscriptionType as? SubscriptionType2.Standard)?.followupOffer

    /**
     * In upgrade mode the plan's trial product wins unless it is EmptyProduct, in which case it
     * falls back to the base product; outside upgrade mode the base product is always used.
     */
    private fun resolveDiscount(
        subscriptionType: SubscriptionType2,
        planId: PlanIndex,
        isUpgradable: Boolean
    ): ProductWithDiscount {
        return if (isUpgradable) {
            subscriptionType.trialProductFor(planId).takeIf { it != EmptyProduct } ?: BaseProductSelector.select(
                subscriptionType.baseProducts(),
                planId
            )
        } else {
            BaseProductSelector.select(subscriptionType.baseProducts(), planId)
        }
    }

    /**
     * Checks the discount product when one exists, since that is the product actually sold,
     * otherwise the plain product.
     */
    private fun hasTrial(specialPlan: ProductWithDiscount): Boolean {
        return when {
            specialPlan is EmptyProduct -> false
            specialPlan.discountProduct != null -> getTrialDays(specialPlan.discountProduct!!) > 0
            else -> getTrialDays(specialPlan.product) > 0
        }
    }

    /**
     * Reads trial days from the loaded offering; throws if offerings are not yet loaded or lack
     * the product.
     */
    private fun getTrialDays(product: Product): Int {
        return offerings.first { it.product == product }.trialDays
    }

    /**
     * all stops at the first product without a SKU, so only that first missing product is logged;
     * for example if the second and fourth products are missing, only the second is reported.
     */
    private fun hasSkuForAllProducts(skus: List<SkuInfo>): Boolean {
        return config.subscriptionType.allProducts.all { product ->
            skus.any { it.sku == product.sku }.also { hasSku ->
                if (!hasSku) {
                    AnalyticsEngine.log("Unable to find Sku for the product ${product.sku}")
                }
            }
        }
    }

    /**
     * Priority order FIRST, SECOND, THIRD; FIRST is also the fallback when no plan has a trial.
     */
    private fun resolveTrialIndex(special: TrialProducts): PlanIndex {
        return when {
            hasTrial(special.first) -> PlanIndex.FIRST
            hasTrial(special.second) -> PlanIndex.SECOND
            hasTrial(special.third) -> PlanIndex.THIRD
            else -> PlanIndex.FIRST
        }
    }

    private fun isFollowupAllowed(followupOffer: FollowupOffer, offering: ProductOffering): Boolean {
        // An extended-trial follow-up makes sense only if the offering actually has trial days;
        // otherwise the external show conditions are never consulted.
        if (followupOffer is FollowupOffer.ExtendedTrial && offering.trialDays <= 0) {
            return false
        }
        return FollowupOfferConditions.canShowOffer()
    }

    /**
     * The result of trySend is ignored, so a send on a full or closed channel is lost without
     * error.
     */
    private fun sendEvent(event: SubscriptionEvent) {
        eventChannel.trySend(event)
    }

    private fun createPlan(
        subscriptionType: SubscriptionType2,
        productDiscount: ProductWithDiscount,
        promotion: Promotion?
    ): PlanItem {
        // A plan slot with no configured product renders as an empty item rather than failing the
        // offering lookup.
        if (productDiscount == EmptyProduct) return PlanItem.empty()
        val targetProduct = productDiscount.discountProduct ?: productDiscount.product
        val product = productDiscount.product
        // Holds the base product only when a separate discount product exists; its price then
        // becomes the strike-through price.
        val discountProduct =
            if (productDiscount.discountProduct != null) product else null
        val offering = offerings.first { it.product == targetProduct }
        // Converts micro-units to a decimal amount, for example 4_990_000 becomes 4.99.
        val priceValue = offering.priceMicros / 1_000_000.0
        // A fixed or calculated promotion determines the strike-through price first; only without
        // one does a discount product's base price get used, and with neither there is no
        // strike-through.
        val strikeoutPrice = when {
            promotion is Promotion.Discount.Fixed -> {
                DiscountCalculator.strikeoutPriceForFixed(offerings, promotion, targetProduct)
            }

            promotion is Promotion.Discount.Calculated -> {
                DiscountCalculator.strikeoutPriceForCalculated(offerings, targetProduct, promotion.referenceProduct)
            }

            discountProduct != null -> {
                offerings.first { it.product == discountProduct }.price
            }

            else -> null
        }
        return PlanItem(
            price = offering.price,
            priceAmount = priceValue,
            strikeoutPrice = strikeoutPrice,
            priceSuffix = (targetProduct as? Product.Subscription)?.period,
            trialDays = getTrialDays(targetProduct),
            promoLabel = promotion?.let { createPromotionLabel(it, offering) }
        )
    }

    /**
     * Maps each promotion type to a label style; Calculated derives its percent by comparing the
     * reference product's offering with this plan's offering.
     */
    private fun createPromotionLabel(
        promotion: Promotion,
        offering: ProductOffering
    ): PromoLabelStyle {
        return when (promotion) {
            is Promotion.Popular -> PromoLabelStyle.Popular
            is Promotion.Discount.Fixed -> PromoLabelStyle.Discount(promotion.percent)
            is Promotion.Discount.Calculated -> {
                val productOffering =
                    offerings.first { productOffering -> productOffering.product == promotion.referenceProduct }
                PromoLabelStyle.Discount(
                    DiscountCalculator.discountPercent(productOffering, offering)
                )
            }

            is Promotion.BestOffer -> PromoLabelStyle.BestOffer
        }
    }

    /**
     * Offering data for one product joined with its store SKU details; value equality over all
     * four fields makes == and list lookups compare contents.
     */
    class ProductOffering(
        val product: Product,
        val trialDays: Int,
        val price: String,
        val priceMicros: Long
    ) : Parcelable {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ProductOffering) return false

            if (product != other.product) return false
            if (trialDays != other.trialDays) return false
            if (price != other.price) return false
            if (priceMicros != other.priceMicros) return false

            return true
        }

        override fun hashCode(): Int {
            var result = product.hashCode()
            result = 31 * result + trialDays
            result = 31 * result + price.hashCode()
            result = 31 * result + priceMicros.hashCode()
            return result
        }

        override fun toString(): String {
            return "ProductOffering(product=$product, trial=$trialDays, price=$price, priceMicros=$priceMicros)"
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Field write order must match the read order in createFromParcel.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(product, flags)
            parcel.writeInt(trialDays)
            parcel.writeString(price)
            parcel.writeLong(priceMicros)
        }

        /**
         * Android looks up a Parcelable's creator through the static CREATOR field, which this
         * named companion object provides.
         */
        companion object CREATOR : Parcelable.Creator<ProductOffering> {
            override fun createFromParcel(parcel: Parcel): ProductOffering {
                // Reads product, trial days, price and micros in write order; a null product or
                // price fails the non-null assertion.
                return ProductOffering(
                    parcel.readParcelable(ProductOffering::class.java.classLoader)!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readLong(),
                )
            }

            override fun newArray(size: Int): Array<ProductOffering?> {
                return arrayOfNulls(size)
            }
        }
    }
}
