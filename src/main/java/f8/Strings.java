/*
 * String resource IDs for a countdown in hours and minutes, a percent label, and the purchase
 * button texts for the default, second and third plan.
 */
package f8;

import com.brc.PeriodTrackerDiary.R;

/**
 * Texts of the slider and discount screens.
 */
public final class Strings {
    public static final int discount_expires_hours_minutes = R.string.discount_expires_hours_minutes;
    public static final int discount_percent = R.string.discount_percent;
    public static final int purchase_button_default = R.string.purchase_button_default;
    public static final int purchase_button_second_plan = R.string.purchase_button_second_plan;
    public static final int purchase_button_third_plan = R.string.purchase_button_third_plan;

    private Strings() {
    }
}
