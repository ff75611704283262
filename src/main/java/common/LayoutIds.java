/*
 * Gives the feedback layout resource a constant name in one place.
 */
package common;

import com.brc.PeriodTrackerDiary.R;

/**
 * The feedback screen's stage layout.
 */
public final class LayoutIds {
    public static final int FRAGMENT_FEEDBACK = R.layout.fragment_feedback;

    private LayoutIds() {
    }
}
