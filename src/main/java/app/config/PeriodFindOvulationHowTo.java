/*
 * Sets the find-ovulation problem and solution string ids on a how-to problem builder.
 * PeriodHowToCategory adds this INSTANCE fourth, and FindOvulationHowTo carries the same pair for
 * the popular list.
 */
package app.config;

import com.brc.PeriodTrackerDiary.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import faqhowto.HowToProblemBuilder;

final class PeriodFindOvulationHowTo extends Lambda implements Function1 {

    public static final PeriodFindOvulationHowTo INSTANCE = new PeriodFindOvulationHowTo();

    PeriodFindOvulationHowTo() {
        super(1);
    }

    public final void configure(HowToProblemBuilder problem) {
        // A null builder is rejected before either setter.
        Intrinsics.checkNotNullParameter(problem, "$this$problem");
        problem.problem(R.string.faq_howto_period_find_ovulation_problem);
        problem.solution(R.string.faq_howto_period_find_ovulation_solution);
    }

    @Override
    public Object invoke(Object o) {
        configure((HowToProblemBuilder) o);
        return Unit.INSTANCE;
    }
}
