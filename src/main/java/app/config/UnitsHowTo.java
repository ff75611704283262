/*
 * Sets the units problem and solution string ids on a how-to problem builder. OtherHowToCategory
 * adds this INSTANCE fifth and last.
 */
package app.config;

import com.brc.PeriodTrackerDiary.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import faqhowto.HowToProblemBuilder;

final class UnitsHowTo extends Lambda implements Function1 {

    public static final UnitsHowTo INSTANCE = new UnitsHowTo();

    UnitsHowTo() {
        super(1);
    }

    public final void configure(HowToProblemBuilder problem) {
        // A null builder throws here before either setter runs.
        Intrinsics.checkNotNullParameter(problem, "$this$problem");
        problem.problem(R.string.faq_howto_other_units_problem);
        problem.solution(R.string.faq_howto_other_units_solution);
    }

    @Override
    public Object invoke(Object o) {
        configure((HowToProblemBuilder) o);
        return Unit.INSTANCE;
    }
}
