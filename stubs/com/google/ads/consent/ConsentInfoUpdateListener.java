package com.google.ads.consent;

/**
 * Stand-in for the legacy Google Consent SDK (not served here): the result of a consent info
 * update.
 */
public interface ConsentInfoUpdateListener {
    void onConsentInfoUpdated(ConsentStatus consentStatus);

    void onFailedToUpdateConsentInfo(String reason);
}
