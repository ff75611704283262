/*
 * Sets the password issue's problem and solution string ids on an issue builder. PopularIssues
 * adds this INSTANCE fifth and last in the popular list.
 */
package app.config;

import com.brc.PeriodTrackerDiary.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import faqissues.IssueBuilder;

final class PasswordIssue extends Lambda implements Function1 {

    public static final PasswordIssue INSTANCE = new PasswordIssue();

    PasswordIssue() {
        super(1);
    }

    public final void configure(IssueBuilder issue) {
        Intrinsics.checkNotNullParameter(issue, "$this$issue");
        issue.problem(R.string.faq_issue_password_problem);
        issue.solution(R.string.faq_issue_password_solution);
    }

    @Override
    public Object invoke(Object o) {
        // Wrong argument types fail with ClassCastException here.
        configure((IssueBuilder) o);
        return Unit.INSTANCE;
    }
}
