/*
 * Parcelable holder of a theme resource id and an image resource id.
 */
package com.zenrolio.foundation.android.userinteraction.faq.config

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
public data class CongratulationsConfig(
    val themeResId: Int,
    val imageResId: Int
) : Parcelable
