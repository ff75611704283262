/*
 * Two style resource ids, one for each kind of follow-up offer, held as constants in a
 * non-instantiable class.
 */
package resources;

import com.brc.PeriodTrackerDiary.R;

/**
 * The follow-up offers' dialog themes.
 */
public final class StyleIds {
    public static final int discountOffer = R.style.Theme_Dialog_FollowupOffer_Discount;
    public static final int extendedTrialOffer = R.style.Theme_Dialog_FollowupOffer_ExtendedTrial;

    private StyleIds() {
    }
}
