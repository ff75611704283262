/*
 * Exposes the Theme_InteractionDialog style id as the dialog's default theme.
 */
package themes;

import com.brc.PeriodTrackerDiary.R;

/**
 * The interaction dialog's default theme.
 */
public final class DialogThemes {
    public static final int defaultTheme = R.style.Theme_InteractionDialog;

    private DialogThemes() {
    }
}
