/*
 * Describes one plan slot as immutable data for display. empty() gives a slot with no product, for
 * a real product's item to replace.
 */
package plan

import com.zenrolio.foundation.android.userinteraction.subscription.view.plans.PromoLabelStyle
import com.zenrolio.foundation.applicationmanagement.market.Product

/**
 * One plan as the paywall shows it: the store's price (and as a number), the price struck out next
 * to it, the billing period (none for a one-time purchase), trial days and its promotion label.
 */
data class PlanItem(
    val price: String,
    val priceAmount: Double,
    val strikeoutPrice: String?,
    val priceSuffix: Product.Subscription.BillingPeriod?,
    val trialDays: Int,
    val promoLabel: PromoLabelStyle?,
) {
    /**
     * empty() sets every optional field to null and counts zero trial days, so no trial or
     * promotion data comes with a slot that has no product.
     */
    companion object {
        /** A slot with no product: no price yet. */
        fun empty() = PlanItem("", 0.0, null, null, 0, null)
    }
}
