/*
 * Serves as the receiver of a popular-category block. addIssue appends built issues, setExpanded
 * sets one flag, and build packs the title, list and flag into an IssueCategory. Reached through
 * IssuesBuilder.popular, the flag always ends true.
 */
package faqissues;

import com.zenrolio.foundation.android.userinteraction.faq.screen.list.issues.Issue;
import com.zenrolio.foundation.android.userinteraction.faq.screen.list.issues.IssueCategory;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

/**
 * Collects issues for one category; it starts collapsed unless setExpanded is called.
 */
public final class PopularIssuesBuilder {
    private final int titleResId;
    private final List<Issue> issues;
    private boolean expanded;

    public PopularIssuesBuilder(final int titleResId) {
        this.titleResId = titleResId;
        this.issues = new ArrayList<Issue>();
    }
    

    /**
     * Can be called more than once; each call makes a new IssueCategory from the same list.
     */
    public final IssueCategory build() {
        return new IssueCategory(this.titleResId, this.issues, this.expanded);
    }

    /**
     * Runs init on a new IssueBuilder and adds the result, so issues keep the order of the calls.
     */
    public final void addIssue(final Function1<? super IssueBuilder, Unit> init) {
        Intrinsics.checkNotNullParameter(init, "init");
        final List<Issue> issues = this.issues;
        final IssueBuilder issueBuilder = new IssueBuilder();
        init.invoke(issueBuilder);
        issues.add(issueBuilder.build());
    }

    /**
     * The last call wins, and it changes nothing else.
     */
    public final void setExpanded(final boolean expanded) {
        this.expanded = expanded;
    }
}
