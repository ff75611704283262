/*
 * Sets the notifications-enable problem and solution ids, the same pair as
 * NotificationsEnableHowTo, on a how-to problem builder. PopularHowToCategory adds this INSTANCE
 * last.
 */
package app.config;

import com.brc.PeriodTrackerDiary.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import faqhowto.HowToProblemBuilder;

final class EnableNotificationsHowTo extends Lambda implements Function1 {

    public static final EnableNotificationsHowTo INSTANCE = new EnableNotificationsHowTo();

    EnableNotificationsHowTo() {
        super(1);
    }

    public final void configure(HowToProblemBuilder problem) {
        // Throws an exception naming the receiver when the builder is null.
        Intrinsics.checkNotNullParameter(problem, "$this$problem");
        problem.problem(R.string.faq_howto_notifications_enable_problem);
        problem.solution(R.string.faq_howto_notifications_enable_solution);
    }

    @Override
    public Object invoke(Object o) {
        configure((HowToProblemBuilder) o);
        return Unit.INSTANCE;
    }
}
