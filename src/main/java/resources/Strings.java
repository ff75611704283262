package resources;

import com.brc.PeriodTrackerDiary.R;

/**
 * The trial line under the plan pickers.
 */
public final class Strings {
    public static final int trialYear = R.string.trial_year;
    public static final int trialMonth = R.string.trial_month;
    public static final int trialFormat = R.string.trial_format;
    public static final int foreverPrice = R.string.forever_price;

    private Strings() {
    }
}
