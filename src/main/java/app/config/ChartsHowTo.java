/*
 * Sets the charts problem and solution string ids on a how-to problem builder. OtherHowToCategory
 * adds this INSTANCE fourth, after the medical entry.
 */
package app.config;

import com.brc.PeriodTrackerDiary.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import faqhowto.HowToProblemBuilder;

final class ChartsHowTo extends Lambda implements Function1 {

    public static final ChartsHowTo INSTANCE = new ChartsHowTo();

    ChartsHowTo() {
        super(1);
    }

    public final void configure(HowToProblemBuilder problem) {
        // Throws an exception naming the receiver when the builder is null.
        Intrinsics.checkNotNullParameter(problem, "$this$problem");
        problem.problem(R.string.faq_howto_other_charts_problem);
        problem.solution(R.string.faq_howto_other_charts_solution);
    }

    @Override
    public Object invoke(Object o) {
        configure((HowToProblemBuilder) o);
        return Unit.INSTANCE;
    }
}
