/*
 * Exposes the layout resource id of the discount plan button.
 */
package subscriptionresources;

import com.brc.PeriodTrackerDiary.R;

/**
 * The discount plan button's layout.
 */
public final class Layouts {
    public static final int viewDiscountPlanButton = R.layout.view_discount_plan_button;

    private Layouts() {
    }
}
