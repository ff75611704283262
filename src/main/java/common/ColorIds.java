/*
 * Names two colour resources so callers need not reach into R themselves.
 */
package common;

import com.brc.PeriodTrackerDiary.R;

/**
 * The outline and fill of the feedback screen's text field.
 */
public final class ColorIds {
    public static final int STROKE = R.color.feedback_input_stroke;
    public static final int FILL = R.color.feedback_input_fill;

    private ColorIds() {
    }
}
