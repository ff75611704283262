/*
 * Collects title and description string resources for an FAQ Issue. Both start as the platform's
 * unknownName string. problem and solution overwrite them in any order, with the last call
 * winning, and build creates the Issue from the current values.
 */
package faqissues;

import com.zenrolio.foundation.android.userinteraction.faq.screen.list.issues.Issue;

public final class IssueBuilder {
    private int descriptionResId;
    private int titleResId;

    public IssueBuilder() {
        this.titleResId = android.R.string.unknownName;
        this.descriptionResId = android.R.string.unknownName;
    }

    public final Issue build() {
        return new Issue(this.titleResId, this.descriptionResId);
    }

    public final void solution(final int descriptionResId) {
        this.descriptionResId = descriptionResId;
    }

    public final void problem(final int titleResId) {
        this.titleResId = titleResId;
    }
}
