package com.zenrolio.foundation.android.userconsent;

import com.brc.PeriodTrackerDiary.R;

/**
 * The consent screen's views.
 */
public final class ViewIds {
    public static final int title = R.id.consent_title;
    public static final int mainContent = R.id.consent_main_content;
    public static final int mainButtons = R.id.consent_main_buttons;
    public static final int detailsContent = R.id.consent_details_content;
    public static final int backButton = R.id.consent_back_button;
    public static final int partnersText = R.id.consent_partners_text;
    public static final int privacyText = R.id.consent_privacy_text;
    public static final int statusContainer = R.id.consent_status_container;
    public static final int statusText = R.id.consent_status_text;
    public static final int acceptButton = R.id.consent_accept_button;
    public static final int denyButton = R.id.consent_deny_button;
    public static final int adProvidersContainer = R.id.consent_ad_providers_container;
    public static final int analyticsProvidersContainer = R.id.consent_analytics_providers_container;
}
