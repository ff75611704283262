/*
 * Exposes one theme resource ID as a constant; the private constructor blocks instances.
 */
package congrats;

import com.brc.PeriodTrackerDiary.R;

/**
 * The congratulations screen's default theme.
 */
public final class DelayedRunner {
    public static final int defaultStyle = R.style.Theme_Congratulations;

    private DelayedRunner() {
    }
}
