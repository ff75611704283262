/*
 * Holds parcelable session and day counts, each defaulting to 30, kept separately for 5-star and
 * 4-star ratings.
 */
package com.zenrolio.foundation.android.userinteraction.rating

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class EmpowerRatingAlgorithmParams(
    val sessionsAfter5Stars: Int = 30,
    val daysAfter5Stars: Int = 30,
    val sessionsAfter4Stars: Int = 30,
    val daysAfter4Stars: Int = 30,
) : Parcelable
