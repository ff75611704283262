package com.zenrolio.foundation.android.userinteraction.subscription.model

import android.os.Parcelable
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

/** The paywall's title text. */
@Parcelize
data class TitleProvider(@StringRes val title: Int) : Parcelable
