/*
 * Sets the same lost-data problem and solution ids as LostDataIssue. IssueCategories adds this
 * INSTANCE first among its individual issues.
 */
package app.config;

import com.brc.PeriodTrackerDiary.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import faqissues.IssueBuilder;

final class LostDataIssueAlt extends Lambda implements Function1 {

    public static final LostDataIssueAlt INSTANCE = new LostDataIssueAlt();

    LostDataIssueAlt() {
        super(1);
    }

    public final void configure(IssueBuilder issue) {
        Intrinsics.checkNotNullParameter(issue, "$this$issue");
        issue.problem(R.string.faq_issue_lost_data_problem);
        issue.solution(R.string.faq_issue_lost_data_solution);
    }

    @Override
    public Object invoke(Object o) {
        // A null argument passes this cast and is then rejected in configure.
        configure((IssueBuilder) o);
        return Unit.INSTANCE;
    }
}
