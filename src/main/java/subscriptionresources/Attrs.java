/*
 * Exposes the app's selectedStrokeColor theme attribute id as a constant.
 */
package subscriptionresources;

import com.brc.PeriodTrackerDiary.R;

/**
 * Theme colour of a selected plan's outline.
 */
public final class Attrs {
    public static final int selectedStrokeColor = R.attr.selectedStrokeColor;

    private Attrs() {
    }
}
