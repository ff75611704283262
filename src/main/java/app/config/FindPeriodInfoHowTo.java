/*
 * Sets the period-info problem and solution string ids on a how-to problem builder.
 * PeriodHowToCategory adds this INSTANCE third, after the edit entry.
 */
package app.config;

import com.brc.PeriodTrackerDiary.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import faqhowto.HowToProblemBuilder;

final class FindPeriodInfoHowTo extends Lambda implements Function1 {

    public static final FindPeriodInfoHowTo INSTANCE = new FindPeriodInfoHowTo();

    FindPeriodInfoHowTo() {
        super(1);
    }

    public final void configure(HowToProblemBuilder problem) {
        // A null builder throws here before either setter runs.
        Intrinsics.checkNotNullParameter(problem, "$this$problem");
        problem.problem(R.string.faq_howto_period_find_info_problem);
        problem.solution(R.string.faq_howto_period_find_info_solution);
    }

    @Override
    public Object invoke(Object o) {
        configure((HowToProblemBuilder) o);
        return Unit.INSTANCE;
    }
}
