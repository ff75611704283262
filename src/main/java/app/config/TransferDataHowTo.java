/*
 * Sets the transfer-data problem and solution ids, the same pair as AccountTransferDataHowTo, on a
 * how-to problem builder. PopularHowToCategory adds this INSTANCE first.
 */
package app.config;

import com.brc.PeriodTrackerDiary.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import faqhowto.HowToProblemBuilder;

final class TransferDataHowTo extends Lambda implements Function1 {

    public static final TransferDataHowTo INSTANCE = new TransferDataHowTo();

    TransferDataHowTo() {
        super(1);
    }

    public final void configure(HowToProblemBuilder problem) {
        Intrinsics.checkNotNullParameter(problem, "$this$problem");
        problem.problem(R.string.faq_howto_account_transfer_data_problem);
        problem.solution(R.string.faq_howto_account_transfer_data_solution);
    }

    @Override
    public Object invoke(Object o) {
        // Non-builder arguments throw ClassCastException here.
        configure((HowToProblemBuilder) o);
        return Unit.INSTANCE;
    }
}
