/*
 * Dimension resource ids for corner radius and stroke width, as constants in a holder.
 */
package resources;

import com.brc.PeriodTrackerDiary.R;

/**
 * Outline of the plan buttons.
 */
public final class Dimens {
    public static final int cornerRadius = R.dimen.plan_corner_radius_paywall;
    public static final int strokeWidth = R.dimen.plan_stroke_width_paywall;

    private Dimens() {
    }
}
