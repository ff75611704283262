/*
 * Sets the follow-period problem and solution string ids on a how-to problem builder.
 * PeriodHowToCategory adds this INSTANCE eighth, before the share entry.
 */
package app.config;

import com.brc.PeriodTrackerDiary.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import faqhowto.HowToProblemBuilder;

final class FollowPeriodHowTo extends Lambda implements Function1 {

    public static final FollowPeriodHowTo INSTANCE = new FollowPeriodHowTo();

    FollowPeriodHowTo() {
        // Arity one matches Function1's single argument.
        super(1);
    }

    public final void configure(HowToProblemBuilder problem) {
        Intrinsics.checkNotNullParameter(problem, "$this$problem");
        problem.problem(R.string.faq_howto_period_follow_problem);
        problem.solution(R.string.faq_howto_period_follow_solution);
    }

    @Override
    public Object invoke(Object o) {
        configure((HowToProblemBuilder) o);
        return Unit.INSTANCE;
    }
}
