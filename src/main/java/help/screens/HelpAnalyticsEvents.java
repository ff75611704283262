/*
 * Builds ScreenEvent values for help screen actions through one shared instance. Each method
 * returns a new event with a fixed name, and only featureRequest adds a parameter: the given
 * string, under the key feature.
 */
package help.screens;

import app.usage.EventParam;
import app.usage.ScreenEvent;

import kotlin.jvm.internal.Intrinsics;

public final class HelpAnalyticsEvents {
    public static final HelpAnalyticsEvents INSTANCE = new HelpAnalyticsEvents();

    private HelpAnalyticsEvents() {
    }

    public final ScreenEvent featureRequest(String str) {
        // A null feature throws here before any event is built, so the event never carries a null
        // parameter value.
        Intrinsics.checkNotNullParameter(str, "feature");
        return new ScreenEvent("FeatureRequest", EventParam.ofString("feature", str));
    }

    public final ScreenEvent howToGuidesOpen() {
        return new ScreenEvent("HowToGuidesOpen");
    }

    public final ScreenEvent issueTroubleshootingOpen() {
        return new ScreenEvent("IssueTroubleshootingOpen");
    }

    public final ScreenEvent faqScreenOpen() {
        return new ScreenEvent("FaqScreenOpen");
    }

    public final ScreenEvent faqSendFeedbackClick() {
        return new ScreenEvent("FaqSendFeedbackClick");
    }
}
