package com.zenrolio.foundation.android.userinteraction.subscription.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.Date

/** The discount paywall's offer: its percent and when it ends. */
@Parcelize
data class DiscountBlockConfig(val discount: Int, val expiresDate: Date?) : Parcelable
