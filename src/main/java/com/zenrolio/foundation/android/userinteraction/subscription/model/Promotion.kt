/*
 * Defines the parcelable promotions a plan can carry. Only the calculated discount needs another
 * product's store price.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.model

import android.os.Parcelable
import com.zenrolio.foundation.applicationmanagement.market.Product
import kotlinx.parcelize.Parcelize

/**
 * A plan's promotion: marked popular, a discount (a fixed percent, or worked out against a
 * reference product's price), or the best offer.
 */
sealed interface Promotion : Parcelable {
    @Parcelize
    object Popular : Promotion

    sealed interface Discount : Promotion {
        @Parcelize
        data class Fixed(val percent: Int) : Discount

        /**
         * Carries the product whose store price the discount is measured against;
         * additionalProducts collects these so that their prices get loaded too.
         */
        @Parcelize
        data class Calculated(val referenceProduct: Product) : Discount
    }

    @Parcelize
    object BestOffer : Promotion
}
