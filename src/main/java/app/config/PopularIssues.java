/*
 * Builds the popular issue group. configure adds five issue functions to a popular-issues builder:
 * lost data, backup, period notifications, predictions and password. IssueCategories passes this
 * INSTANCE to popular with the popular title.
 */
package app.config;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import faqissues.PopularIssuesBuilder;

final class PopularIssues extends Lambda implements Function1 {

    public static final PopularIssues INSTANCE = new PopularIssues();

    PopularIssues() {
        super(1);
    }

    public final void configure(PopularIssuesBuilder popular) {
        Intrinsics.checkNotNullParameter(popular, "$this$popular");
        // These are the non-Alt issue singletons; the Alt copies with the same ids go in the full
        // list instead.
        popular.addIssue(LostDataIssue.INSTANCE);
        popular.addIssue(BackupIssue.INSTANCE);
        popular.addIssue(PeriodNotificationsIssue.INSTANCE);
        popular.addIssue(PredictionsIssue.INSTANCE);
        popular.addIssue(PasswordIssue.INSTANCE);
    }

    @Override
    public Object invoke(Object o) {
        configure((PopularIssuesBuilder) o);
        return Unit.INSTANCE;
    }
}
