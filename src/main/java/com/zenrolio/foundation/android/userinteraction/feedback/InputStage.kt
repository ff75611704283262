/*
 * Defines the feedback step that collects free text, titled by the string resource it was built
 * with.
 */
package com.zenrolio.foundation.android.userinteraction.feedback

import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

/**
 * Asks for the feedback's text.
 */
@Parcelize
class InputStage(@StringRes val titleRes: Int) : TitledStage(titleRes) {
    override val titleResId get() = titleRes
}
