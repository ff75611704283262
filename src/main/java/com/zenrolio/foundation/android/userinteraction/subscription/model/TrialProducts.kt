package com.zenrolio.foundation.android.userinteraction.subscription.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Each plan's trial version; EmptyProduct where a plan has none. */
@Parcelize
data class TrialProducts(
    val first: ProductWithDiscount = EmptyProduct,
    val second: ProductWithDiscount = EmptyProduct,
    val third: ProductWithDiscount = EmptyProduct,
) : Parcelable
