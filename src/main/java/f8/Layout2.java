/*
 * Layout resource IDs for the subscription discount and slider fragments and for the promotion row
 * item; never instantiated.
 */
package f8;

import com.brc.PeriodTrackerDiary.R;

/**
 * The slider and discount screens' layouts.
 */
public final class Layout2 {
    public static final int fragment_subscription_discount = R.layout.fragment_subscription_discount;
    public static final int fragment_subscription_slider = R.layout.fragment_subscription_slider;
    public static final int item_promotion = R.layout.item_promotion;

    private Layout2() {
    }
}
