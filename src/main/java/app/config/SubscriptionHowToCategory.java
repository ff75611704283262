/*
 * Lists the subscription how-to problems. configure adds the cancel and refund entries to a
 * category builder, and FaqScreens passes this INSTANCE to subscriptionHowTo, not to the how-to
 * category list.
 */
package app.config;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import faqhowto.HowToCategoryBuilder;

final class SubscriptionHowToCategory extends Lambda implements Function1 {

    public static final SubscriptionHowToCategory INSTANCE = new SubscriptionHowToCategory();

    SubscriptionHowToCategory() {
        super(1);
    }

    public final void configure(HowToCategoryBuilder subscriptionHowTo) {
        // The check names the receiver "$this$subscriptionHowTo"; a null builder throws before any
        // problem is added.
        Intrinsics.checkNotNullParameter(subscriptionHowTo, "$this$subscriptionHowTo");
        subscriptionHowTo.addProblem(CancelSubscriptionHowTo.INSTANCE);
        subscriptionHowTo.addProblem(SubscriptionRefundHowTo.INSTANCE);
    }

    @Override
    public Object invoke(Object o) {
        configure((HowToCategoryBuilder) o);
        return Unit.INSTANCE;
    }
}
