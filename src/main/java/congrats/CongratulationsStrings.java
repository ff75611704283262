/*
 * Holds three Android string resource IDs as constants for the title, description and button text,
 * which callers read directly; nothing instantiates it.
 */
package congrats;

import com.brc.PeriodTrackerDiary.R;

/**
 * What the congratulations screen says when its config names nothing else.
 */
public final class CongratulationsStrings {
    public static final int defaultTitle = R.string.congratulations_title;
    public static final int defaultDescription = R.string.congratulations_description;
    public static final int defaultButtonText = R.string.congratulations_button;

    private CongratulationsStrings() {
    }
}
