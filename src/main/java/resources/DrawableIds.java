/*
 * A drawable resource id constant in a holder that cannot be instantiated.
 */
package resources;

import com.brc.PeriodTrackerDiary.R;

/**
 * The rating star's image (StarView).
 */
public final class DrawableIds {
    public static final int star = R.drawable.rating_star;

    private DrawableIds() {
    }
}
