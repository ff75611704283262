/*
 * Serves as the receiver of the issues setup block. addIssue appends built issues to one untitled
 * list, and popular stores a single titled category. build then puts the untitled group, followed
 * by the category when there is one, into an IssuesScreenConfig.
 */
package faqissues;

import com.zenrolio.foundation.android.userinteraction.faq.screen.config.builder.issues.IssuesScreenConfig;
import com.zenrolio.foundation.android.userinteraction.faq.screen.list.issues.Issue;
import com.zenrolio.foundation.android.userinteraction.faq.screen.list.issues.IssueCategory;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

/**
 * Builds the config from one group with no title and at most one titled category.
 */
public final class IssuesBuilder {
    /**
     * Filled only by addIssue, in call order, and passed to every build as the untitled group's
     * issues.
     */
    private final List<Issue> issues;
    /**
     * Holds the built result of the latest popular call.
     */
    private IssueCategory category;

    public IssuesBuilder() {
        this.issues = new ArrayList<Issue>();
    }
    

    public final IssuesScreenConfig build() {
        // The first group has title -1 and is always present, even with no issues; listOfNotNull
        // drops the category only if none was added.
        return new IssuesScreenConfig(CollectionsKt.listOfNotNull(new IssueCategory[]{new IssueCategory(-1, this.issues, false), this.category}));
    }

    /**
     * Each init gets a fresh IssueBuilder, so settings from one issue never carry into the next; a
     * null init fails before anything is added.
     */
    public final void addIssue(final Function1<? super IssueBuilder, Unit> init) {
        Intrinsics.checkNotNullParameter(init, "init");
        final List<Issue> issues = this.issues;
        final IssueBuilder issueBuilder = new IssueBuilder();
        init.invoke(issueBuilder);
        issues.add(issueBuilder.build());
    }

    /**
     * Each call replaces the earlier category, so only the last one survives.
     */
    public final void popular(final int titleResId, final Function1<? super PopularIssuesBuilder, Unit> init) {
        Intrinsics.checkNotNullParameter(init, "init");
        // The category is built only after init returns, so every addIssue inside init lands in
        // it.
        final PopularIssuesBuilder category = new PopularIssuesBuilder(titleResId);
        init.invoke(category);
        // Set after init, so the category is always expanded whatever init chose.
        category.setExpanded(true);
        this.category = category.build();
    }
}
