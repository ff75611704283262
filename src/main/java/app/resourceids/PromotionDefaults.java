/*
 * Holds a single string resource id used as the button label; the private constructor stops anyone
 * creating an instance.
 */
package app.resourceids;

import com.brc.PeriodTrackerDiary.R;

/**
 * What the what's-new promotion shows when its config names no button text.
 */
public final class PromotionDefaults {
    public static final int buttonText = R.string.promotion_features_button;

    private PromotionDefaults() {
    }
}
