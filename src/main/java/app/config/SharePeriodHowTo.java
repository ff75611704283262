/*
 * Sets the share-period problem and solution string ids on a how-to problem builder.
 * PeriodHowToCategory adds this INSTANCE ninth and last.
 */
package app.config;

import com.brc.PeriodTrackerDiary.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import faqhowto.HowToProblemBuilder;

final class SharePeriodHowTo extends Lambda implements Function1 {

    public static final SharePeriodHowTo INSTANCE = new SharePeriodHowTo();

    SharePeriodHowTo() {
        super(1);
    }

    public final void configure(HowToProblemBuilder problem) {
        // Throws an exception naming the receiver when the builder is null.
        Intrinsics.checkNotNullParameter(problem, "$this$problem");
        problem.problem(R.string.faq_howto_period_share_problem);
        problem.solution(R.string.faq_howto_period_share_solution);
    }

    @Override
    public Object invoke(Object o) {
        configure((HowToProblemBuilder) o);
        return Unit.INSTANCE;
    }
}
