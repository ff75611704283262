package com.zenrolio.foundation.android.userinteraction.faq.screen.main

import com.zenrolio.foundation.android.userinteraction.faq.screen.config.ScreenConfig
import kotlinx.parcelize.Parcelize

/** The FAQ main screen: its entries in order. */
@Parcelize
data class MainScreenConfig(val actions: List<MainScreenAction>) : ScreenConfig
