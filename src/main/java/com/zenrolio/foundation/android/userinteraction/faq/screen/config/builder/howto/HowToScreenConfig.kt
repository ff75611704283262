package com.zenrolio.foundation.android.userinteraction.faq.screen.config.builder.howto

import com.zenrolio.foundation.android.userinteraction.faq.screen.config.ScreenConfig
import com.zenrolio.foundation.android.userinteraction.faq.screen.list.howto.HowToCategory
import kotlinx.parcelize.Parcelize

/** The how-to list: its categories in order, the popular one marked. */
@Parcelize
data class HowToScreenConfig(val categories: List<HowToCategory>) : ScreenConfig
