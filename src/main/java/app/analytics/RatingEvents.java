/*
 * Builds the analytics ScreenEvent objects for the rating and feedback flow through one stateless
 * shared instance. Each call returns a new event with a fixed name. Only the issue text is
 * null-checked. The rating and purchased values are primitives passed through unchanged as int and
 * boolean parameters, so any int, including zero or a negative, is accepted.
 */
package app.analytics;

import app.usage.EventParam;
import app.usage.ScreenEvent;

import kotlin.jvm.internal.Intrinsics;

public final class RatingEvents {

    public static final RatingEvents INSTANCE = new RatingEvents();

    private RatingEvents() {
    }

    public final ScreenEvent feedbackScreenOpenEvent() {
        return new ScreenEvent("FeedbackScreenOpen");
    }

    public final ScreenEvent ratingOpenPurchaseScreenEvent(boolean purchased) {
        return new ScreenEvent("RatingOpenPurchaseScreen", EventParam.ofBoolean("purchased", purchased));
    }

    public final ScreenEvent ratingSelectIssueShowEvent(int rating) {
        return new ScreenEvent("RatingSelectIssueShow", EventParam.ofInt("rating", rating));
    }

    public final ScreenEvent ratingSendFeedbackClickEvent(String issue) {
        Intrinsics.checkNotNullParameter(issue, "issue");
        return new ScreenEvent("RatingSendFeedbackClick", EventParam.ofString("issue", issue));
    }

    public final ScreenEvent ratingWriteFeedbackShowEvent(int rating) {
        return new ScreenEvent("RatingWriteFeedbackShow", EventParam.ofInt("rating", rating));
    }
}
