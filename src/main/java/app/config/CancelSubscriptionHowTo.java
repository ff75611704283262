/*
 * Sets the cancel-subscription problem and solution string ids on a how-to problem builder.
 * SubscriptionHowToCategory adds this INSTANCE first, ahead of the refund entry.
 */
package app.config;

import com.brc.PeriodTrackerDiary.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import faqhowto.HowToProblemBuilder;

final class CancelSubscriptionHowTo extends Lambda implements Function1 {

    public static final CancelSubscriptionHowTo INSTANCE = new CancelSubscriptionHowTo();

    CancelSubscriptionHowTo() {
        super(1);
    }

    public final void configure(HowToProblemBuilder problem) {
        Intrinsics.checkNotNullParameter(problem, "$this$problem");
        // These ids use the faq_subscription_howto prefix, unlike the general how-to entries.
        problem.problem(R.string.faq_subscription_howto_cancel_subscription_problem);
        problem.solution(R.string.faq_subscription_howto_cancel_subscription_solution);
    }

    @Override
    public Object invoke(Object o) {
        configure((HowToProblemBuilder) o);
        return Unit.INSTANCE;
    }
}
