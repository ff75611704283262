package com.zenrolio.foundation.android.userinteraction.subscription.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The promotion of each of the three plans, where one has any. */
@Parcelize
data class Promotions(
    val first: Promotion? = null,
    val second: Promotion? = null,
    val third: Promotion? = null,
) : Parcelable
