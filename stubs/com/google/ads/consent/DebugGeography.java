package com.google.ads.consent;

/**
 * Stand-in for the legacy Google Consent SDK (not served here): the location a test device
 * pretends to be in.
 */
public enum DebugGeography {
    DEBUG_GEOGRAPHY_DISABLED,
    DEBUG_GEOGRAPHY_EEA,
    DEBUG_GEOGRAPHY_NOT_EEA
}
