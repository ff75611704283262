/*
 * Gives every feedback step a Parcelable base, so steps can go into Bundles, each exposing its
 * title resource.
 */
package com.zenrolio.foundation.android.userinteraction.feedback

import android.os.Parcelable

/**
 * One step of the feedback screen, with its title.
 */
abstract class TitledStage(private val value: Int) : Parcelable {
    abstract val titleResId: Int
}
