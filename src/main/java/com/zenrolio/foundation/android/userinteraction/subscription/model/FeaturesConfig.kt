/*
 * Bundles a Features value with a layout orientation that defaults to vertical, so both travel
 * together in a Parcel.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import layout.Orientation

@Parcelize
data class FeaturesConfig(
    val features: Features,
    val orientation: Orientation = Orientation.VERTICAL
) : Parcelable
