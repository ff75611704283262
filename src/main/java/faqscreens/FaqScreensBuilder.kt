/*
 * Each method runs its builder's setup block, builds the result and appends it to one list.
 * Repeated calls add repeated screens, and mainScreen appends nothing when its builder returns
 * null.
 */
package faqscreens

import com.zenrolio.foundation.android.userinteraction.faq.screen.config.ScreenConfig
import com.zenrolio.foundation.android.userinteraction.faq.screen.config.builder.howto.SubscriptionHowToScreenConfig
import faqfeatures.FeaturesBuilder
import faqhowto.HowToBuilder
import faqhowto.HowToCategoryBuilder
import faqissues.IssuesBuilder
import faqmain.MainScreenBuilder

/** The FAQ's screens, in the order they are set up; the main screen only while it is enabled. */
class FaqScreensBuilder {
    private val screens = mutableListOf<ScreenConfig>()

    fun mainScreen(setup: MainScreenBuilder.() -> Unit) {
        MainScreenBuilder().apply(setup).build()?.let { screens += it }
    }

    fun howTo(setup: HowToBuilder.() -> Unit) {
        screens += HowToBuilder().apply(setup).build()
    }

    fun issues(setup: IssuesBuilder.() -> Unit) {
        screens += IssuesBuilder().apply(setup).build()
    }

    fun features(setup: FeaturesBuilder.() -> Unit) {
        screens += FeaturesBuilder().apply(setup).build()
    }

    fun subscriptionHowTo(setup: HowToCategoryBuilder.() -> Unit) {
        // Uses -1 as the title, as IssuesBuilder does for its untitled group; the one category
        // built here is the screen's whole content.
        screens += SubscriptionHowToScreenConfig(HowToCategoryBuilder(-1).apply(setup).build())
    }

    /**
     * Returns the live list, so screens added after this call still show up in it.
     */
    fun build(): List<ScreenConfig> = screens
}
