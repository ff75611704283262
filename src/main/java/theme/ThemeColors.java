/*
 * Exposes the colour resource id for an unchecked radio button.
 */
package theme;

import com.brc.PeriodTrackerDiary.R;

/**
 * Colour resources of the redistributable widgets.
 */
public final class ThemeColors {
    public static final int radioButtonUncheckedColor = R.color.radio_button_unchecked;

    private ThemeColors() {
    }
}
