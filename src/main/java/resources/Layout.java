/*
 * Layout resource ids for inflation, re-exported from the app's R as constants; the private
 * constructor keeps the class from being instantiated.
 */
package resources;

import com.brc.PeriodTrackerDiary.R;

/**
 * Layouts of the plan buttons and of the paywall's list rows.
 */
public final class Layout {
    public static final int planButton = R.layout.view_plan_button;
    public static final int promotionFeatures2 = R.layout.item_promotion_features2;
    public static final int subscriptionFeature = R.layout.item_subscription_feature;

    private Layout() {
    }
}
