/*
 * Sets the notifications-enable problem and solution string ids on a how-to problem builder.
 * NotificationsHowToCategory adds this INSTANCE first, and EnableNotificationsHowTo carries the
 * same pair for the popular list.
 */
package app.config;

import com.brc.PeriodTrackerDiary.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import faqhowto.HowToProblemBuilder;

final class NotificationsEnableHowTo extends Lambda implements Function1 {

    public static final NotificationsEnableHowTo INSTANCE = new NotificationsEnableHowTo();

    NotificationsEnableHowTo() {
        // Arity one matches Function1.
        super(1);
    }

    public final void configure(HowToProblemBuilder problem) {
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
