/*
 * One plurals resource ID; the platform picks its wording by quantity.
 */
package f8;

import com.brc.PeriodTrackerDiary.R;

/**
 * The discount countdown with days left.
 */
public final class Plurals {
    public static final int discount_expires_days = R.plurals.discount_expires_days;

    private Plurals() {
    }
}
