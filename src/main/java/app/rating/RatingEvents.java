/*
 * Builds ScreenEvent objects named RatingShow and RatingStoreOpen, the second carrying the star
 * rating as an int parameter; each call returns a new event.
 */
package app.rating;

import app.usage.EventParam;
import app.usage.ScreenEvent;

public final class RatingEvents {
    public static final RatingEvents INSTANCE = new RatingEvents();

    private RatingEvents() {
    }

    public final ScreenEvent getRatingShowEvent() {
        return new ScreenEvent("RatingShow");
    }

    public final ScreenEvent getRatingStoreOpenEvent(int rating) {
        return new ScreenEvent("RatingStoreOpen", EventParam.ofInt("rating", rating));
    }
}
