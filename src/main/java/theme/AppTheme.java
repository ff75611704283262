/*
 * Carries a theme resource id and a dark flag as an immutable pair. Companion.getCurrent builds a
 * fresh one on every call from the application delegate's configuration. The resource id is always
 * Theme_App; only the dark flag varies.
 */
package theme;

import android.content.res.Configuration;

import com.brc.PeriodTrackerDiary.R;
import com.zenrolio.foundation.android.ApplicationDelegateBase;

/**
 * The look the native screens take from the app: its Material theme, dark when the app runs in
 * night mode.
 */
public final class AppTheme {
    /**
     * The only Companion instance; the private constructor stops any other from being made.
     */
    public static final Companion Companion = new Companion();
    private final int themeResId;
    private final boolean isDarkTheme;

    public AppTheme(int themeResId, boolean isDarkTheme) {
        this.themeResId = themeResId;
        this.isDarkTheme = isDarkTheme;
    }

    public final int getThemeResId() {
        return themeResId;
    }

    public final boolean isDarkTheme() {
        return isDarkTheme;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Read at each call from the application's configuration, so a change of night mode shows
         * in the next screen that asks.
         */
        public final AppTheme getCurrent() {
            Configuration configuration = ApplicationDelegateBase.getInstance().getResources().getConfiguration();
            // uiMode is masked to its night bits first, because it also holds the UI mode type
            // bits. Night mode unset or set to no counts as light.
            boolean night = (configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
            return new AppTheme(R.style.Theme_App, night);
        }
    }
}
