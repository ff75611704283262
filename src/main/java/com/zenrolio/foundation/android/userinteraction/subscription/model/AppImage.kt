package com.zenrolio.foundation.android.userinteraction.subscription.model

import android.os.Parcelable
import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize

/** The app's picture at the top of the paywall. */
@Parcelize
data class AppImage(@DrawableRes val image: Int) : Parcelable
