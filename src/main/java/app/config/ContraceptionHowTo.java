/*
 * Sets the contraception problem and solution string ids on a how-to problem builder.
 * OtherHowToCategory adds this INSTANCE first in its list.
 */
package app.config;

import com.brc.PeriodTrackerDiary.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import faqhowto.HowToProblemBuilder;

final class ContraceptionHowTo extends Lambda implements Function1 {

    public static final ContraceptionHowTo INSTANCE = new ContraceptionHowTo();

    ContraceptionHowTo() {
        // Arity one, matching the single builder argument that invoke expects.
        super(1);
    }

    public final void configure(HowToProblemBuilder problem) {
        Intrinsics.checkNotNullParameter(problem, "$this$problem");
        problem.problem(R.string.faq_howto_other_contraception_problem);
        problem.solution(R.string.faq_howto_other_contraception_solution);
    }

    @Override
    public Object invoke(Object o) {
        configure((HowToProblemBuilder) o);
        return Unit.INSTANCE;
    }
}
