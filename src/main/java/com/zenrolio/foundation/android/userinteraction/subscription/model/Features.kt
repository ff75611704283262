package com.zenrolio.foundation.android.userinteraction.subscription.model

import android.os.Parcelable
import androidx.annotation.ArrayRes
import kotlinx.parcelize.Parcelize

/** The premium features the paywall lists, as a string-array resource. */
@Parcelize
data class Features(@ArrayRes val list: Int) : Parcelable
