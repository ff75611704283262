/*
 * Sets the transfer-data problem and solution string ids on a how-to problem builder.
 * AccountHowToCategory adds it second, while TransferDataHowTo sets the same two ids for the
 * popular list.
 */
package app.config;

import com.brc.PeriodTrackerDiary.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import faqhowto.HowToProblemBuilder;

final class AccountTransferDataHowTo extends Lambda implements Function1 {

    public static final AccountTransferDataHowTo INSTANCE = new AccountTransferDataHowTo();

    AccountTransferDataHowTo() {
        super(1);
    }

    public final void configure(HowToProblemBuilder problem) {
        Intrinsics.checkNotNullParameter(problem, "$this$problem");
        problem.problem(R.string.faq_howto_account_transfer_data_problem);
        problem.solution(R.string.faq_howto_account_transfer_data_solution);
    }

    @Override
    public Object invoke(Object o) {
        // The cast lets this serve wherever a plain Function1 is expected; configure does the
        // actual work.
        configure((HowToProblemBuilder) o);
        return Unit.INSTANCE;
    }
}
