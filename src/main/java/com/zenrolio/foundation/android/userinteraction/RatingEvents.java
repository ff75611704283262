package com.zenrolio.foundation.android.userinteraction;

import app.usage.Event;
import app.usage.ScreenEvent;

/**
 * What the legacy rating prompt reports: the answer that closed it.
 */
public final class RatingEvents {
    public static final Event FEEDBACK_SENT = new ScreenEvent("RatingFeedbackSent");
    public static final Event STORE_OPENED = new ScreenEvent("RatingStoreOpened");
    public static final Event FEEDBACK_DECLINED = new ScreenEvent("RatingFeedbackDeclined");
    public static final Event STORE_DECLINED = new ScreenEvent("RatingStoreDeclined");

    private RatingEvents() {
    }
}
