/*
 * Fills a plan slot that has no product, so TrialProducts can default every slot to it.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.model

import com.zenrolio.foundation.applicationmanagement.market.Product
import kotlinx.parcelize.Parcelize

/** A plan slot with no product; it has none to give. */
@Parcelize
object EmptyProduct : ProductWithDiscount {
    /**
     * Reading this throws, so code must check for EmptyProduct before asking for the product;
     * discountProduct answers null instead.
     */
    override val product: Product
        get() = throw NoSuchElementException("An empty plan slot has no product")

    override val discountProduct: Product?
        get() = null
}
