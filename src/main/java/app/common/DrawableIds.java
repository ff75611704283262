package app.common;

/**
 * Fixed resource id constants.
 */
public final class DrawableIds {
    public static final int sample_image;
    /** The width of the feedback text field's outline (a dimension). */
    public static final int IMAGE_RES_ID = com.brc.PeriodTrackerDiary.R.dimen.feedback_input_stroke_width;

    static {
        sample_image = 2131165957;
    }
}
