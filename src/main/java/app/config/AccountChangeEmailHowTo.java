/*
 * Fills a how-to problem builder with the change-email problem and solution, both as string
 * resource ids. AccountHowToCategory adds the shared INSTANCE to the account category.
 */
package app.config;

import com.brc.PeriodTrackerDiary.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import faqhowto.HowToProblemBuilder;

final class AccountChangeEmailHowTo extends Lambda implements Function1 {

    public static final AccountChangeEmailHowTo INSTANCE = new AccountChangeEmailHowTo();

    AccountChangeEmailHowTo() {
        // Arity 1 tells the Kotlin Lambda base that this function takes one argument.
        super(1);
    }

    public final void configure(HowToProblemBuilder problem) {
        Intrinsics.checkNotNullParameter(problem, "$this$problem");
        problem.problem(R.string.faq_howto_account_change_email_problem);
        problem.solution(R.string.faq_howto_account_change_email_solution);
    }

    @Override
    public Object invoke(Object o) {
        // A non-builder argument fails this cast with ClassCastException. A null one passes the
        // cast and is then rejected by the check in configure.
        configure((HowToProblemBuilder) o);
        return Unit.INSTANCE;
    }
}
