/*
 * Three view ID constants for a promotion row's image, title and subtitle, read by name; never
 * instantiated.
 */
package f8;

import com.brc.PeriodTrackerDiary.R;

/**
 * The views of a promotion row on the discount screen.
 */
public final class Ids {
    public static final int promotion_image = R.id.promotion_image;
    public static final int promotion_title = R.id.promotion_title;
    public static final int promotion_subtitle = R.id.promotion_subtitle;

    private Ids() {
    }
}
