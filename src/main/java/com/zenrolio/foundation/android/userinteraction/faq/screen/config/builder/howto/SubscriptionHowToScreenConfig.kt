package com.zenrolio.foundation.android.userinteraction.faq.screen.config.builder.howto

import com.zenrolio.foundation.android.userinteraction.faq.screen.config.ScreenConfig
import com.zenrolio.foundation.android.userinteraction.faq.screen.list.howto.HowToCategory
import kotlinx.parcelize.Parcelize

/** The subscription how-to: one untitled category of problems. */
@Parcelize
data class SubscriptionHowToScreenConfig(val category: HowToCategory) : ScreenConfig
