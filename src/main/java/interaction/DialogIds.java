/*
 * View ID constants for the dialog frame's parts, read by name: the icon, the close icon, the
 * title and message text, the positive and negative buttons, a content container and a spacer.
 */
package interaction;

import com.brc.PeriodTrackerDiary.R;

/**
 * The views of the interaction dialog's frame (include_interaction_dialog).
 */
public final class DialogIds {
    public static final int iconImage = R.id.iconImage;
    public static final int container = R.id.container;
    public static final int closeImage = R.id.closeImage;
    public static final int titleText = R.id.titleText;
    public static final int positiveButton = R.id.positiveButton;
    public static final int negativeButton = R.id.negativeButton;
    public static final int messageText = R.id.messageText;
    public static final int spacer = R.id.spacer;

    private DialogIds() {
    }
}
