/*
 * Builds paywall analytics events without logging them; callers pass the returned event on. Open,
 * close, purchase start and purchase completion start from SubscriptionEvents and are rebuilt with
 * extra parameters by the private with extension. Load failure and load success are built directly
 * as ScreenEvents. Every builder maps the model's SubscriptionType to a screen type name through
 * screenTypeOf. Optional values go through param, which drops a parameter whose value is null.
 */
package subscriptionanalytics

import analytics.subscription.SubscriptionEvents
import app.usage.EventParam
import app.usage.ScreenEvent
import com.zenrolio.foundation.android.userinteraction.subscription.model.Promotion
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionType
import types.SubscriptionType as ScreenType

/**
 * The paywall view model's events: SubscriptionEvents' events for the same moments, with the
 * placement the paywall was first opened from and the view model's plan details added.
 */
object SubscriptionAnalyticsEvents {
    /**
     * The single SubscriptionEvents instance behind the four builders that start from
     * SubscriptionEvents.
     */
    private val events = SubscriptionEvents.INSTANCE

    /**
     * skuList is joined with commas and no spaces, so [a, b] gives "a,b". An empty list gives an
     * empty skus parameter, not a missing one.
     */
    fun createOpenedEvent(source: String, originalSource: String?, skuList: List<String>, subscriptionType: SubscriptionType) =
        events.open(source, screenTypeOf(subscriptionType))
            .with(param("originalPlacement", originalSource), EventParam.of("skus", skuList.joinToString(",")))

    fun createClosedEvent(textSource: String, originalPlacement: String?, subscriptionType: SubscriptionType) =
        events.close(textSource, screenTypeOf(subscriptionType)).with(param("originalPlacement", originalPlacement))

    fun createPurchaseStartedEvent(
        sku: String, placement: String, duration: String, originalPlacement: String?, cheapestTracker: Promotion?,
        subscriptionType: SubscriptionType, isUpgrade: Boolean, productId: String,
    ) = events.initiate(sku, placement, duration, screenTypeOf(subscriptionType))
        .with(*planParams(originalPlacement, cheapestTracker, isUpgrade, productId))

    fun createPurchaseCompletedEvent(
        sku: String, placement: String, originalPlacement: String?, cheapestTracker: Promotion?,
        subscriptionType: SubscriptionType, isUpgrade: Boolean, productId: String,
    ) = events.complete(sku, placement, screenTypeOf(subscriptionType))
        .with(*planParams(originalPlacement, cheapestTracker, isUpgrade, productId))

    /** The store could not be reached or did not price every product. */
    fun createLoadFailedEvent(textSource: String, originalPlacement: String?) =
        ScreenEvent("SubscriptionOpenError", EventParam.of("placement", textSource)).with(param("originalPlacement", originalPlacement))

    /** Every product is priced: the paywall is ready to sell. */
    fun createLoadedEvent(textSource: String, originalPlacement: String?) =
        ScreenEvent("SubscriptionReadyToPurchase", EventParam.of("placement", textSource)).with(param("originalPlacement", originalPlacement))

    /**
     * Shared by purchase start and completion, so both carry the same four parameters in the same
     * order. originalPlacement and promotion may be null and are then dropped by with; upgrade and
     * productId are always present.
     */
    private fun planParams(originalPlacement: String?, promotion: Promotion?, isUpgrade: Boolean, productId: String) = arrayOf(
        param("originalPlacement", originalPlacement),
        param("promotion", promotion?.let(::promotionName)),
        EventParam.ofBoolean("upgrade", isUpgrade),
        EventParam.of("productId", productId),
    )

    /**
     * Discount is matched with is, so any Discount value becomes "discount" whatever it holds;
     * Popular and BestOffer are compared as single objects.
     */
    private fun promotionName(promotion: Promotion) = when (promotion) {
        Promotion.Popular -> "popular"
        is Promotion.Discount -> "discount"
        Promotion.BestOffer -> "best_offer"
    }

    /** The screens' type names know a standard and a discount paywall; a win-back one is a discount. */
    private fun screenTypeOf(subscriptionType: SubscriptionType) =
        if (subscriptionType is SubscriptionType.Standard) ScreenType.STANDARD else ScreenType.DISCOUNT

    /** A parameter the event leaves out where it has no value. */
    private fun param(key: String, value: String?) = value?.let { EventParam.of(key, it) }

    /**
     * Makes a new ScreenEvent with the same name, the original parameters first and then the
     * non-null extras. For example, with(null, skus) appends only skus.
     */
    private fun ScreenEvent.with(vararg extra: EventParam<*>?) = ScreenEvent(name, *parameters, *extra.filterNotNull().toTypedArray())
}
