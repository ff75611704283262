/*
 * String resource ids copied from R into constants. This class shares its simple name with
 * resources.Strings, so imports must pick the package.
 */
package res;

import com.brc.PeriodTrackerDiary.R;

/**
 * Texts the paywall's standard screen and its config default to.
 */
public final class Strings {
    public static final int purchaseButton = R.string.purchase_button_default;
    public static final int thirdPlanButton = R.string.purchase_button_third_plan;
    public static final int defaultSubscriptionTitle = R.string.subscription_title;
    public static final int defaultAppNameSuffix = R.string.subscription_app_name_suffix;

    private Strings() {
    }
}
