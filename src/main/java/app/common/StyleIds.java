package app.common;

/**
 * Fixed style resource id constants, assigned once in the static block.
 */
public final class StyleIds {
    public static final int custom_htpc_onboarding_alert_dialog_theme;
    public static final int AppTheme_NoActionBar;
    public static final int onboarding_alert_dialog_theme;
    public static final int main;
    /** The purchase screen's default theme and its no-internet dialog's. */
    public static final int STYLE_DIALOG = com.brc.PeriodTrackerDiary.R.style.Theme_Purchase_App;
    public static final int STYLE_PRIMARY = com.brc.PeriodTrackerDiary.R.style.Theme_Dialog_NoInternet_App;

    static {
        custom_htpc_onboarding_alert_dialog_theme = 2132017955;
        AppTheme_NoActionBar = 2132017984;
        onboarding_alert_dialog_theme = 2132018100;
        main = 2132018113;
    }

    /** The star rating sheet's default theme (RatingConfig.Builder, RatingConfigFactory). */
    public static final int STYLE_TOOLBAR = com.brc.PeriodTrackerDiary.R.style.Theme_Rating;
}
