/*
 * Gives widget code the theme attribute ids it styles with. The checked colour is the theme's
 * colorControlActivated and the rounded button style is materialButtonStyle, so those widgets
 * follow the app theme's values.
 */
package theme;

import com.brc.PeriodTrackerDiary.R;

/**
 * Theme attributes the redistributable widgets style themselves with.
 */
public final class ThemeAttrs {
    public static final int radioButtonStyle = R.attr.radioButtonStyle;
    public static final int radioButtonCheckedColor = R.attr.colorControlActivated;
    public static final int roundedButtonStyle = R.attr.materialButtonStyle;

    private ThemeAttrs() {
    }
}
