/*
 * Builds one screen event with three parameters. Any offer that is not a Discount is labelled
 * extended_trial, so a new kind of offer would be reported under that label.
 */
package followup

import app.usage.EventParam
import app.usage.ScreenEvent
import com.zenrolio.foundation.android.userinteraction.subscription.model.FollowupOffer

object FollowupAnalyticsEvents {
    /** A paywall with a follow-up offer sold a plan: which offer it had and its product. */
    fun createPurchaseEvent(placement: String, offer: FollowupOffer) = ScreenEvent(
        "SubscriptionFollowupPurchase",
        EventParam.of("placement", placement),
        EventParam.of("offer", if (offer is FollowupOffer.Discount) "discount" else "extended_trial"),
        EventParam.of("product", offer.product.sku),
    )
}
