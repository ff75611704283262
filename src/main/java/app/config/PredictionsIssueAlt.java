/*
 * Sets the same predictions problem and solution ids as PredictionsIssue. IssueCategories adds
 * this INSTANCE fourth among its individual issues.
 */
package app.config;

import com.brc.PeriodTrackerDiary.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import faqissues.IssueBuilder;

final class PredictionsIssueAlt extends Lambda implements Function1 {

    public static final PredictionsIssueAlt INSTANCE = new PredictionsIssueAlt();

    PredictionsIssueAlt() {
        super(1);
    }

    public final void configure(IssueBuilder issue) {
        Intrinsics.checkNotNullParameter(issue, "$this$issue");
        issue.problem(R.string.faq_issue_predictions_problem);
        issue.solution(R.string.faq_issue_predictions_solution);
    }

    @Override
    public Object invoke(Object o) {
        // Wrong argument types throw ClassCastException at this cast.
        configure((IssueBuilder) o);
        return Unit.INSTANCE;
    }
}
