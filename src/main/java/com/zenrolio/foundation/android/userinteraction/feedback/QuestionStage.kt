/*
 * Defines the feedback step that lists issue choices, each item a string resource id, under the
 * given title resource.
 */
package com.zenrolio.foundation.android.userinteraction.feedback

import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

/**
 * Asks which of the listed issues (string resources) the feedback is about.
 */
@Parcelize
class QuestionStage(@StringRes val titleRes: Int, val items: List<Int>) : TitledStage(titleRes) {
    override val titleResId get() = titleRes
}
