/*
 * Wires the five FAQ sections together. configure registers the main screen, how-to, issues,
 * feature list and subscription how-to setup functions on a screens builder, and FaqConfigFactory
 * passes this INSTANCE to screens.
 */
package app.config;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import faqscreens.FaqScreensBuilder;

final class FaqScreens extends Lambda implements Function1 {

    public static final FaqScreens INSTANCE = new FaqScreens();

    FaqScreens() {
        super(1);
    }

    public final void configure(FaqScreensBuilder screens) {
        Intrinsics.checkNotNullParameter(screens, "$this$screens");
        screens.mainScreen(MainScreenSetup.INSTANCE);
        screens.howTo(HowToScreen.INSTANCE);
        screens.issues(IssueCategories.INSTANCE);
        screens.features(FeatureList.INSTANCE);
        // The subscription how-to reuses the general HowToCategoryBuilder-based category type, not
        // a dedicated screen builder.
        screens.subscriptionHowTo(SubscriptionHowToCategory.INSTANCE);
    }

    @Override
    public Object invoke(Object o) {
        configure((FaqScreensBuilder) o);
        return Unit.INSTANCE;
    }
}
