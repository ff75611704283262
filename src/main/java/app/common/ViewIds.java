/*
 * Ids of the feedback dialog's title, message and action button, for findViewById on its inflated
 * layout.
 */
package app.common;

import com.brc.PeriodTrackerDiary.R;

/**
 * The views of the feedback dialog.
 */
public final class ViewIds {
    public static final int TITLE = R.id.feedbackDialogTitle;
    public static final int MESSAGE = R.id.feedbackDialogMessage;
    public static final int ACTION_BUTTON = R.id.feedbackDialogAction;

    private ViewIds() {
    }
}
