/*
 * Wraps a plan's product and its discounted product, which may be null, as one
 * ProductWithDiscount; the discount paywall config builds its three plans this way.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.model

import com.zenrolio.foundation.applicationmanagement.market.Product

object ProductWithDiscountFactory {
    fun create(product: Product, discountProduct: Product?): ProductWithDiscount =
        ProductWithDiscountImpl(product, discountProduct)
}
