/*
 * Sets the add-ovulation problem and solution string ids on a how-to problem builder.
 * PeriodHowToCategory adds the shared INSTANCE as its fifth period problem.
 */
package app.config;

import com.brc.PeriodTrackerDiary.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import faqhowto.HowToProblemBuilder;

final class AddOvulationHowTo extends Lambda implements Function1 {

    public static final AddOvulationHowTo INSTANCE = new AddOvulationHowTo();

    AddOvulationHowTo() {
        super(1);
    }

    public final void configure(HowToProblemBuilder problem) {
        Intrinsics.checkNotNullParameter(problem, "$this$problem");
        // Both values are resource ids, not text; they are turned into text wherever the builder's
        // result is shown.
        problem.problem(R.string.faq_howto_period_add_ovulation_problem);
        problem.solution(R.string.faq_howto_period_add_ovulation_solution);
    }

    @Override
    public Object invoke(Object o) {
        configure((HowToProblemBuilder) o);
        return Unit.INSTANCE;
    }
}
