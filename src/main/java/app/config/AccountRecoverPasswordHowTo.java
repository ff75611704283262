/*
 * Sets the recover-password problem and solution string ids on a how-to problem builder.
 * AccountHowToCategory adds this INSTANCE last in the account category.
 */
package app.config;

import com.brc.PeriodTrackerDiary.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import faqhowto.HowToProblemBuilder;

final class AccountRecoverPasswordHowTo extends Lambda implements Function1 {

    public static final AccountRecoverPasswordHowTo INSTANCE = new AccountRecoverPasswordHowTo();

    AccountRecoverPasswordHowTo() {
        super(1);
    }

    public final void configure(HowToProblemBuilder problem) {
        // Fails fast with an exception naming the receiver when the builder is null, so neither
        // setter runs.
        Intrinsics.checkNotNullParameter(problem, "$this$problem");
        problem.problem(R.string.faq_howto_account_recover_pw_problem);
        problem.solution(R.string.faq_howto_account_recover_pw_solution);
    }

    @Override
    public Object invoke(Object o) {
        configure((HowToProblemBuilder) o);
        return Unit.INSTANCE;
    }
}
