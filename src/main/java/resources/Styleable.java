/*
 * The int array lists the attributes to obtain. strokeColor and textColor are indices into the
 * resulting TypedArray and are valid only with that array.
 */
package resources;

import com.brc.PeriodTrackerDiary.R;

/**
 * The plan buttons' outline and text colours, set in their layouts.
 */
public final class Styleable {
    public static final int[] planButtonStyleable = R.styleable.PaywallPlanButton;
    public static final int strokeColor = R.styleable.PaywallPlanButton_strokeColor;
    public static final int textColor = R.styleable.PaywallPlanButton_android_textColor;

    private Styleable() {
    }
}
