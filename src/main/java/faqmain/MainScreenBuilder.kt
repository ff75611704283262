/*
 * The condition runs once, inside build, not when enabledWhen is called, so it sees the state at
 * build time. Later calls to enabledWhen or actions replace earlier ones.
 */
package faqmain

import com.zenrolio.foundation.android.userinteraction.faq.screen.main.MainScreenAction
import com.zenrolio.foundation.android.userinteraction.faq.screen.main.MainScreenConfig

/** The main screen's entries; the screen is left out when its condition says no. */
class MainScreenBuilder {
    private var enabled: () -> Boolean = { true }
    private var actions = emptyList<MainScreenAction>()

    fun enabledWhen(condition: () -> Boolean) { enabled = condition }

    fun actions(entries: List<MainScreenAction>) { actions = entries }

    fun build(): MainScreenConfig? = if (enabled()) MainScreenConfig(actions) else null
}
