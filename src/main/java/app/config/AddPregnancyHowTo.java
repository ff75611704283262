/*
 * Sets the add-pregnancy problem and solution string ids on a how-to problem builder.
 * PeriodHowToCategory adds this INSTANCE right after the add-ovulation entry.
 */
package app.config;

import com.brc.PeriodTrackerDiary.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import faqhowto.HowToProblemBuilder;

final class AddPregnancyHowTo extends Lambda implements Function1 {

    public static final AddPregnancyHowTo INSTANCE = new AddPregnancyHowTo();

    AddPregnancyHowTo() {
        // Declares arity one to the Kotlin Lambda base, matching Function1.
        super(1);
    }

    public final void configure(HowToProblemBuilder problem) {
        Intrinsics.checkNotNullParameter(problem, "$this$problem");
        problem.problem(R.string.faq_howto_period_add_pregnancy_problem);
        problem.solution(R.string.faq_howto_period_add_pregnancy_solution);
    }

    @Override
    public Object invoke(Object o) {
        configure((HowToProblemBuilder) o);
        return Unit.INSTANCE;
    }
}
