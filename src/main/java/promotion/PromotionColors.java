/*
 * Holds the colour resource id as a constant; the private constructor prevents instances.
 */
package promotion;

import com.brc.PeriodTrackerDiary.R;

/**
 * The colour of the app name's suffix in the promotion's header.
 */
public final class PromotionColors {
    public static final int ACCENT = R.color.promotion_accent;

    private PromotionColors() {
    }
}
