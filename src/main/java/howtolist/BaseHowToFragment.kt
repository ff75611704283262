/*
 * Subclasses give only the layout. The screen config is the first HowToScreenConfig in the FAQ
 * config's list, and first throws when there is none.
 */
package howtolist

import com.zenrolio.foundation.android.userinteraction.faq.screen.config.builder.howto.HowToScreenConfig
import com.zenrolio.foundation.android.userinteraction.faq.R
import faq.howto.HowToBaseScreen

/** A list of the config's how-to screen. */
abstract class BaseHowToFragment(layoutId: Int) : HowToBaseScreen(layoutId) {
    override val screenConfig: HowToScreenConfig
        get() = faqConfig.screenConfigs.first { it is HowToScreenConfig } as HowToScreenConfig

    override val title: String
        get() = getString(R.string.faq_howto_title)
}
