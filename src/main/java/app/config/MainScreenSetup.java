/*
 * Configures the FAQ main screen: the screen is gated by FeatureEnabledCheck and offers a fixed
 * list of actions, each labelled by a string resource id. FaqScreens passes this INSTANCE to
 * mainScreen.
 */
package app.config;

import com.brc.PeriodTrackerDiary.R;
import com.zenrolio.foundation.android.userinteraction.faq.screen.main.MainScreenAction;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import faqmain.MainScreenBuilder;

final class MainScreenSetup extends Lambda implements Function1 {

    public static final MainScreenSetup INSTANCE = new MainScreenSetup();

    MainScreenSetup() {
        super(1);
    }

    public final void configure(MainScreenBuilder screen) {
        // The check names the receiver "$this$main", not the parameter; a null builder throws
        // before any setting.
        Intrinsics.checkNotNullParameter(screen, "$this$main");
        // Passes the function itself, not its current value, so the flag can be checked whenever
        // the builder or screen calls it.
        screen.enabledWhen(FeatureEnabledCheck.INSTANCE);
        // Seven actions in this list order. Four open the how-to, issues, feature request and
        // subscription how-to sections; three prompt for purchase, rating and feedback. The
        // purchase prompt is labelled with the feedback_lots_of_annoying_ads resource.
        screen.actions(CollectionsKt.listOf(
                new MainScreenAction.OpenHowTo(R.string.faq_howto_title),
                new MainScreenAction.OpenIssues(R.string.faq_issue_title),
                new MainScreenAction.OpenFeatureRequest(R.string.faq_feature_title),
                new MainScreenAction.OpenSubscriptionHowTo(R.string.faq_subscription_howto_title),
                new MainScreenAction.PromptPurchase(R.string.feedback_lots_of_annoying_ads),
                new MainScreenAction.PromptRate(R.string.feedback_i_love_your_app),
                new MainScreenAction.PromptFeedback(R.string.faq_other_title)
        ));
    }

    @Override
    public Object invoke(Object o) {
        configure((MainScreenBuilder) o);
        return Unit.INSTANCE;
    }
}
