/*
 * Defines the three looks a plan's promotion label can take; the discount look carries the percent
 * it shows.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.view.plans

/** The label over a plan: popular, a discount of some percent, or the best offer. */
sealed interface PromoLabelStyle {
    object Popular : PromoLabelStyle

    data class Discount(val percent: Int) : PromoLabelStyle

    object BestOffer : PromoLabelStyle
}
