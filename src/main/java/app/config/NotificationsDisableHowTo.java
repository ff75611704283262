/*
 * Sets the notifications-disable problem and solution string ids on a how-to problem builder.
 * NotificationsHowToCategory adds this INSTANCE last of its three entries.
 */
package app.config;

import com.brc.PeriodTrackerDiary.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import faqhowto.HowToProblemBuilder;

final class NotificationsDisableHowTo extends Lambda implements Function1 {

    public static final NotificationsDisableHowTo INSTANCE = new NotificationsDisableHowTo();

    NotificationsDisableHowTo() {
        super(1);
    }

    public final void configure(HowToProblemBuilder problem) {
        Intrinsics.checkNotNullParameter(problem, "$this$problem");
        problem.problem(R.string.faq_howto_notifications_disable_problem);
        problem.solution(R.string.faq_howto_notifications_disable_solution);
    }

    @Override
    public Object invoke(Object o) {
        // Non-builder arguments throw ClassCastException at this cast.
        configure((HowToProblemBuilder) o);
        return Unit.INSTANCE;
    }
}
