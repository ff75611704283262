/*
 * Exposes the PlanButton styleable array and its attribute indexes. Each index is a position
 * within PlanButton, for reading a TypedArray obtained with that array, one per colour: outline,
 * plan text, price text and discount price text.
 */
package subscriptionresources;

import com.brc.PeriodTrackerDiary.R;

/**
 * The discount plan buttons' colours, set in their layouts.
 */
public final class Styleables {
    public static final int[] PlanButton = R.styleable.PlanButton;
    public static final int PlanButton_outlineColor = R.styleable.PlanButton_outlineColor;
    public static final int PlanButton_planTextColor = R.styleable.PlanButton_planTextColor;
    public static final int PlanButton_priceTextColor = R.styleable.PlanButton_priceTextColor;
    public static final int PlanButton_discountPriceTextColor = R.styleable.PlanButton_discountPriceTextColor;

    private Styleables() {
    }
}
