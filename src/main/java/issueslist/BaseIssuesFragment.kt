/*
 * Picks the first IssuesScreenConfig in the FAQ config's screen list and throws when there is
 * none; subclasses supply only the layout.
 */
package issueslist

import com.zenrolio.foundation.android.userinteraction.faq.screen.config.builder.issues.IssuesScreenConfig
import com.zenrolio.foundation.android.userinteraction.faq.R
import faq.howto.HowToBaseScreen

/** A list of the config's issues (troubleshooting) screen. */
abstract class BaseIssuesFragment(layoutId: Int) : HowToBaseScreen(layoutId) {
    override val screenConfig: IssuesScreenConfig
        get() = faqConfig.screenConfigs.first { it is IssuesScreenConfig } as IssuesScreenConfig

    override val title: String
        get() = getString(R.string.faq_issue_title)
}
