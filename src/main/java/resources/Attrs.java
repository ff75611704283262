/*
 * A theme attribute id, whose value comes from the current theme when resolved.
 */
package resources;

import com.brc.PeriodTrackerDiary.R;

/**
 * Theme colours of the plan buttons.
 */
public final class Attrs {
    public static final int selectedStrokeColor = R.attr.selectedStrokeColor;

    private Attrs() {
    }
}
