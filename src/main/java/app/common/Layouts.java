/*
 * A non-instantiable holder for one layout resource id.
 */
package app.common;

import com.brc.PeriodTrackerDiary.R;

/**
 * The feedback screen's issue row.
 */
public final class Layouts {
    public static final int itemFeedbackQuiz = R.layout.item_feedback_quiz;

    private Layouts() {
    }
}
