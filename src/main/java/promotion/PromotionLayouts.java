/*
 * Exposes the layout resource id as a constant; the private constructor blocks instantiation.
 */
package promotion;

import com.brc.PeriodTrackerDiary.R;

/**
 * The what's-new promotion screen's layout.
 */
public final class PromotionLayouts {
    public static final int ACTIVITY_FEATURES_PROMOTION = R.layout.activity_features_promotion;

    private PromotionLayouts() {
    }
}
