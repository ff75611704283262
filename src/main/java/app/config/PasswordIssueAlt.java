/*
 * Sets the same password problem and solution ids as PasswordIssue. IssueCategories adds this
 * INSTANCE second among its individual issues.
 */
package app.config;

import com.brc.PeriodTrackerDiary.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import faqissues.IssueBuilder;

final class PasswordIssueAlt extends Lambda implements Function1 {

    public static final PasswordIssueAlt INSTANCE = new PasswordIssueAlt();

    PasswordIssueAlt() {
        super(1);
    }

    public final void configure(IssueBuilder issue) {
        // Throws an exception naming the receiver when the builder is null.
        Intrinsics.checkNotNullParameter(issue, "$this$issue");
        issue.problem(R.string.faq_issue_password_problem);
        issue.solution(R.string.faq_issue_password_solution);
    }

    @Override
    public Object invoke(Object o) {
        configure((IssueBuilder) o);
        return Unit.INSTANCE;
    }
}
