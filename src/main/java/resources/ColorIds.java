/*
 * A colour resource id constant; the private constructor prevents instances.
 */
package resources;

import com.brc.PeriodTrackerDiary.R;

/**
 * The colour of a highlighted rating star (StarView).
 */
public final class ColorIds {
    public static final int starHighlight = R.color.star_highlight;

    private ColorIds() {
    }
}
