/*
 * Sets the change-email problem and solution ids, the same pair as AccountChangeEmailHowTo, on a
 * how-to problem builder. PopularHowToCategory adds this INSTANCE second.
 */
package app.config;

import com.brc.PeriodTrackerDiary.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import faqhowto.HowToProblemBuilder;

final class ChangeEmailHowTo extends Lambda implements Function1 {

    public static final ChangeEmailHowTo INSTANCE = new ChangeEmailHowTo();

    ChangeEmailHowTo() {
        super(1);
    }

    public final void configure(HowToProblemBuilder problem) {
        Intrinsics.checkNotNullParameter(problem, "$this$problem");
        problem.problem(R.string.faq_howto_account_change_email_problem);
        problem.solution(R.string.faq_howto_account_change_email_solution);
    }

    @Override
    public Object invoke(Object o) {
        // A null argument passes this cast and is then rejected inside configure.
        configure((HowToProblemBuilder) o);
        return Unit.INSTANCE;
    }
}
