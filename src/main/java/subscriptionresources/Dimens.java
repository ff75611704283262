/*
 * Exposes the app's dimension resource id for the discount plan buttons' corner radius.
 */
package subscriptionresources;

import com.brc.PeriodTrackerDiary.R;

/**
 * Corner of the discount plan buttons.
 */
public final class Dimens {
    public static final int discountPlanCornerRadius = R.dimen.discount_plan_corner_radius_paywall;

    private Dimens() {
    }
}
