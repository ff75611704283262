package com.google.ads.consent;

/**
 * Stand-in for the legacy Google Consent SDK (not served here): the consent the SDK holds.
 */
public enum ConsentStatus {
    UNKNOWN,
    NON_PERSONALIZED,
    PERSONALIZED
}
