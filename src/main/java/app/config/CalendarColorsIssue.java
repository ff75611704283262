/*
 * Sets the calendar-colors issue's problem and solution string ids on an issue builder.
 * IssueCategories adds this INSTANCE seventh among the individual issues.
 */
package app.config;

import com.brc.PeriodTrackerDiary.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import faqissues.IssueBuilder;

final class CalendarColorsIssue extends Lambda implements Function1 {

    public static final CalendarColorsIssue INSTANCE = new CalendarColorsIssue();

    CalendarColorsIssue() {
        super(1);
    }

    public final void configure(IssueBuilder issue) {
        // The null check runs before both setters, so a null builder never gets half configured.
        Intrinsics.checkNotNullParameter(issue, "$this$issue");
        issue.problem(R.string.faq_issue_calendar_colors_problem);
        issue.solution(R.string.faq_issue_calendar_colors_solution);
    }

    @Override
    public Object invoke(Object o) {
        configure((IssueBuilder) o);
        return Unit.INSTANCE;
    }
}
