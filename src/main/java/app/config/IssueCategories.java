/*
 * Defines the issues section. configure first registers the popular group from PopularIssues under
 * the popular title, then adds eleven individual issue functions one by one. FaqScreens registers
 * this INSTANCE through issues.
 */
package app.config;

import com.brc.PeriodTrackerDiary.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import faqissues.IssuesBuilder;

final class IssueCategories extends Lambda implements Function1 {

    public static final IssueCategories INSTANCE = new IssueCategories();

    IssueCategories() {
        super(1);
    }

    public final void configure(IssuesBuilder issues) {
        Intrinsics.checkNotNullParameter(issues, "$this$issues");
        issues.popular(R.string.faq_popular, PopularIssues.INSTANCE);
        // The four Alt entries set the same string ids as the issues in the popular group. The
        // same problem texts therefore appear both there and in this list, through separate
        // singletons.
        issues.addIssue(LostDataIssueAlt.INSTANCE);
        issues.addIssue(PasswordIssueAlt.INSTANCE);
        issues.addIssue(BackupIssueAlt.INSTANCE);
        issues.addIssue(PredictionsIssueAlt.INSTANCE);
        issues.addIssue(OvulationIssue.INSTANCE);
        issues.addIssue(AddOvulationIssue.INSTANCE);
        issues.addIssue(CalendarColorsIssue.INSTANCE);
        issues.addIssue(DesignIssue.INSTANCE);
        issues.addIssue(ContraceptionIssue.INSTANCE);
        // Added in sequence; adding an issue here appends it after the existing ones in the
        // builder's input.
        issues.addIssue(ComplicatedUseIssue.INSTANCE);
        issues.addIssue(PeriodNotificationsIssueAlt.INSTANCE);
    }

    @Override
    public Object invoke(Object o) {
        configure((IssuesBuilder) o);
        return Unit.INSTANCE;
    }
}
