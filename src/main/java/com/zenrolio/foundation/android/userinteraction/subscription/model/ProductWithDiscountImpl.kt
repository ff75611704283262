/*
 * Internal data class holding the pair, so code outside the module sees only ProductWithDiscount,
 * with generated equality and parceling.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.model

import com.zenrolio.foundation.applicationmanagement.market.Product
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class ProductWithDiscountImpl(
    override val product: Product,
    override val discountProduct: Product?,
) : ProductWithDiscount
