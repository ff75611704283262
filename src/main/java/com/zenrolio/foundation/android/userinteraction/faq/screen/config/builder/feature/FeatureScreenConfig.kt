package com.zenrolio.foundation.android.userinteraction.faq.screen.config.builder.feature

import com.zenrolio.foundation.android.userinteraction.faq.screen.config.ScreenConfig
import kotlinx.parcelize.Parcelize

/** The feature-request screen: the features a user can ask for, as string resources. */
@Parcelize
data class FeatureScreenConfig(private val items: List<Int>) : ScreenConfig {
    fun features(): List<Int> = items
}
