/*
 * Pairs a product with an optional discount product. Being sealed, it can be implemented only
 * within its own package and module.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.model

import android.os.Parcelable
import com.zenrolio.foundation.applicationmanagement.market.Product

sealed interface ProductWithDiscount : Parcelable {

    val product: Product
    val discountProduct: Product?
}
