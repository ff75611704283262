/*
 * Two style resource ids re-exported as constants; the private constructor keeps the class from
 * being instantiated.
 */
package res;

import com.brc.PeriodTrackerDiary.R;

/**
 * The paywall's default theme and no-internet dialog theme.
 */
public final class Styles {
    public static final int defaultTheme = R.style.Theme_Subscription_App_Tracker;
    public static final int defaultNoInternetDialogTheme = R.style.Theme_Dialog_NoInternet_App;

    private Styles() {
    }
}
