/*
 * Backs the faqConfig setup block. Each field starts from one FaqConfig.getDefault() read at
 * construction, and the setters overwrite single fields. build assembles a new FaqConfig from
 * those fields plus four default values that the block cannot change.
 */
package faqconfig

import com.zenrolio.foundation.android.userinteraction.faq.config.FaqConfig
import com.zenrolio.foundation.android.userinteraction.faq.screen.config.ScreenConfig
import faqscreens.FaqScreensBuilder
import theme.AppTheme

/** What FaqConfig.getDefault() holds, less what the setup block sets. */
class FaqConfigBuilder {
    private val defaults = FaqConfig.getDefault()
    private var email = defaults.feedbackEmail
    private var url = defaults.externalHelpUrl
    private var faqTheme = defaults.themeResId
    private var congratulationsTheme = defaults.congratulationsThemeResId
    private var purchaseTheme = defaults.purchaseThemeResId
    private var darkTheme = defaults.isDarkTheme
    private var screens: List<ScreenConfig> = defaults.screenConfigs

    fun email(address: String) { email = address }

    fun url(helpUrl: String) { url = helpUrl }

    fun faqTheme(themeResId: Int) { faqTheme = themeResId }

    fun congratulationsTheme(themeResId: Int) { congratulationsTheme = themeResId }

    fun purchaseTheme(themeResId: Int) { purchaseTheme = themeResId }

    /**
     * Only the dark flag is taken from the theme; nothing else about it reaches the config.
     */
    fun appTheme(theme: AppTheme) { darkTheme = theme.isDarkTheme }

    /**
     * Replaces the whole screen list instead of adding to it, so a second call keeps only its own
     * screens.
     */
    fun screens(setup: FaqScreensBuilder.() -> Unit) { screens = FaqScreensBuilder().apply(setup).build() }

    fun build() = FaqConfig(
        faqTheme, darkTheme, congratulationsTheme, purchaseTheme, email, url, screens,
        defaults.emailParams, defaults.isVibrationEnabled, defaults.isSoundEnabled, defaults.showHelpCenter,
    )
}
