/*
 * One layout resource ID constant, taken from the FAQ library's resources.
 */
package help.screens;

import com.zenrolio.foundation.android.userinteraction.faq.R;

/**
 * Layouts of the help screens.
 */
public final class HelpScreens {
    public static final int HOW_TO = R.layout.fragment_how_to;
}
