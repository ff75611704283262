/*
 * Copies string resource ids from the app's R into constants grouped by use: the trial lines, the
 * lifetime price, and the discount and extended-trial offers, which share one secondary-button
 * text. It has the same simple name as res.Strings, so code that uses both must qualify one of
 * them.
 */
package resources;

import com.brc.PeriodTrackerDiary.R;

/**
 * The trial line under the plan pickers, and the follow-up offers' texts.
 */
public final class Strings {
    public static final int trialYear = R.string.trial_year;
    public static final int trialMonth = R.string.trial_month;
    public static final int trialFormat = R.string.trial_format;
    public static final int foreverPrice = R.string.forever_price;
    public static final int discountOfferTitle = R.string.discount_offer_title;
    public static final int discountOfferDescription = R.string.discount_offer_description;
    public static final int discountOfferPrimaryButton = R.string.discount_offer_primary_button;
    public static final int extendedTrialOfferTitle = R.string.extended_trial_offer_title;
    public static final int extendedTrialOfferDescription = R.string.extended_trial_offer_description;
    public static final int extendedTrialOfferPrimaryButton = R.string.extended_trial_offer_primary_button;
    public static final int offerSecondaryButton = R.string.offer_secondary_button;

    private Strings() {
    }
}
