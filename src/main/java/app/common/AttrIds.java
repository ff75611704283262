/*
 * Holds attribute ids, not values: the corner size and colour come from whichever theme resolves
 * them.
 */
package app.common;

import com.brc.PeriodTrackerDiary.R;

/**
 * The theme attributes the feedback dialog's background takes its corners and colour from.
 */
public final class AttrIds {
    public static final int CORNER_SIZE = R.attr.dialogCornerRadius;
    public static final int BACKGROUND_COLOR = R.attr.colorSurface;

    private AttrIds() {
    }
}
