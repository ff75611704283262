/*
 * Sets the restore-data problem and solution string ids on a how-to problem builder.
 * AccountHowToCategory adds this INSTANCE first in the account category.
 */
package app.config;

import com.brc.PeriodTrackerDiary.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import faqhowto.HowToProblemBuilder;

final class RestoreDataHowTo extends Lambda implements Function1 {

    public static final RestoreDataHowTo INSTANCE = new RestoreDataHowTo();

    RestoreDataHowTo() {
        super(1);
    }

    public final void configure(HowToProblemBuilder problem) {
        // A null builder is rejected before either setter.
        Intrinsics.checkNotNullParameter(problem, "$this$problem");
        problem.problem(R.string.faq_howto_account_restore_data_problem);
        problem.solution(R.string.faq_howto_account_restore_data_solution);
    }

    @Override
    public Object invoke(Object o) {
        configure((HowToProblemBuilder) o);
        return Unit.INSTANCE;
    }
}
