package com.zenrolio.foundation.android.userconsent;

import com.brc.PeriodTrackerDiary.R;

/**
 * The consent screen's texts.
 */
public final class StringIds {
    public static final int mainTitle = R.string.consent_main_title;
    public static final int detailsTitle = R.string.consent_details_title;
    public static final int partnersText = R.string.consent_partners_text;
    public static final int privacyText = R.string.consent_privacy_text;
    public static final int emailChooserTitle = R.string.consent_email_chooser_title;
    public static final int grantedStatus = R.string.consent_granted_status;
    public static final int deniedStatus = R.string.consent_denied_status;
}
