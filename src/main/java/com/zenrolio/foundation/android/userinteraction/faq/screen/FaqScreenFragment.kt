package com.zenrolio.foundation.android.userinteraction.faq.screen

import com.zenrolio.foundation.android.userinteraction.faq.screen.config.ScreenConfig

/** A FAQ screen that shows one of the config's screens. */
abstract class FaqScreenFragment(layoutId: Int) : FaqFragment(layoutId) {
    abstract val screenConfig: ScreenConfig
}
