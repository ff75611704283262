/*
 * Sets the menopause problem and solution string ids on a how-to problem builder.
 * PeriodHowToCategory adds this INSTANCE seventh, after the pregnancy entry.
 */
package app.config;

import com.brc.PeriodTrackerDiary.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import faqhowto.HowToProblemBuilder;

final class MenopauseHowTo extends Lambda implements Function1 {

    public static final MenopauseHowTo INSTANCE = new MenopauseHowTo();

    MenopauseHowTo() {
        super(1);
    }

    public final void configure(HowToProblemBuilder problem) {
        Intrinsics.checkNotNullParameter(problem, "$this$problem");
        problem.problem(R.string.faq_howto_period_menopause_problem);
        problem.solution(R.string.faq_howto_period_menopause_solution);
    }

    @Override
    public Object invoke(Object o) {
        configure((HowToProblemBuilder) o);
        // Unit.INSTANCE satisfies the Function1 Object return.
        return Unit.INSTANCE;
    }
}
