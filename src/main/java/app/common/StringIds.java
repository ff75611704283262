/*
 * String resource ids, turned into text only when a caller looks them up in resources.
 */
package app.common;

import com.brc.PeriodTrackerDiary.R;

/**
 * The feedback dialog's default title and message.
 */
public final class StringIds {
    public static final int TITLE = R.string.feedback_dialog_title;
    public static final int MESSAGE = R.string.feedback_dialog_message;

    private StringIds() {
    }
}
