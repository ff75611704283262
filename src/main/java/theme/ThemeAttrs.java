package theme;

import com.brc.PeriodTrackerDiary.R;

/**
 * Theme attributes the native screens' views style themselves from.
 */
public final class ThemeAttrs {
    public static final int roundedButtonStyle = R.attr.roundedButtonStyle;

    private ThemeAttrs() {
    }
}
