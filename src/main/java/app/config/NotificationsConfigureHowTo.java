/*
 * Sets the notifications-configure problem and solution string ids on a how-to problem builder.
 * NotificationsHowToCategory adds this INSTANCE second, between the enable and disable entries.
 */
package app.config;

import com.brc.PeriodTrackerDiary.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import faqhowto.HowToProblemBuilder;

final class NotificationsConfigureHowTo extends Lambda implements Function1 {

    public static final NotificationsConfigureHowTo INSTANCE = new NotificationsConfigureHowTo();

    NotificationsConfigureHowTo() {
        super(1);
    }

    public final void configure(HowToProblemBuilder problem) {
        // Throws an exception naming the receiver when the builder is null.
        Intrinsics.checkNotNullParameter(problem, "$this$problem");
        problem.problem(R.string.faq_howto_notifications_configure_problem);
        problem.solution(R.string.faq_howto_notifications_configure_solution);
    }

    @Override
    public Object invoke(Object o) {
        configure((HowToProblemBuilder) o);
        return Unit.INSTANCE;
    }
}
