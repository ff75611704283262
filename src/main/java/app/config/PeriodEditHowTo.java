/*
 * Sets the period-edit problem and solution string ids on a how-to problem builder.
 * PeriodHowToCategory adds this INSTANCE second, and EditPeriodHowTo carries the same pair for the
 * popular list.
 */
package app.config;

import com.brc.PeriodTrackerDiary.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import faqhowto.HowToProblemBuilder;

final class PeriodEditHowTo extends Lambda implements Function1 {

    public static final PeriodEditHowTo INSTANCE = new PeriodEditHowTo();

    PeriodEditHowTo() {
        super(1);
    }

    public final void configure(HowToProblemBuilder problem) {
        Intrinsics.checkNotNullParameter(problem, "$this$problem");
        problem.problem(R.string.faq_howto_period_edit_problem);
        problem.solution(R.string.faq_howto_period_edit_solution);
    }

    @Override
    public Object invoke(Object o) {
        // Forwards to configure after the cast.
        configure((HowToProblemBuilder) o);
        return Unit.INSTANCE;
    }
}
