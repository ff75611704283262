package com.google.ads.consent;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the legacy Google Consent SDK (not served here). No network: a consent info update
 * succeeds at once with the user outside the EEA, unless a test says otherwise
 * ({@link #setInEeaForTest}, {@link #setUpdateErrorForTest}, {@link #resetForTest}).
 */
public class ConsentInformation {

    private static ConsentInformation instance;
    private static boolean inEeaForTest;
    private static String updateErrorForTest;

    private final List<String> testDevices = new ArrayList<>();
    private DebugGeography debugGeography = DebugGeography.DEBUG_GEOGRAPHY_DISABLED;
    private boolean requestLocationInEeaOrUnknown;

    private ConsentInformation() {
    }

    public static synchronized ConsentInformation getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentInformation();
        }
        return instance;
    }

    public void setDebugGeography(DebugGeography debugGeography) {
        this.debugGeography = debugGeography;
    }

    public DebugGeography getDebugGeography() {
        return debugGeography;
    }

    public void addTestDevice(String deviceId) {
        testDevices.add(deviceId);
    }

    /**
     * Answers at once on the caller's thread with UNKNOWN and the test's EEA flag, unlike the
     * Consent SDK, which asks its server over the network; debug geography and test devices are
     * ignored.
     */
    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
        if (updateErrorForTest != null) {
            listener.onFailedToUpdateConsentInfo(updateErrorForTest);
            return;
        }
        requestLocationInEeaOrUnknown = inEeaForTest;
        listener.onConsentInfoUpdated(ConsentStatus.UNKNOWN);
    }

    /**
     * The answer of the last successful update; false before any.
     */
    public boolean isRequestLocationInEeaOrUnknown() {
        return requestLocationInEeaOrUnknown;
    }

    /** Test hook: later updates place the user in the EEA (true) or outside it (false). */
    public static void setInEeaForTest(boolean inEea) {
        inEeaForTest = inEea;
    }

    /** Test hook: later updates fail with this error (null: they succeed again). */
    public static void setUpdateErrorForTest(String error) {
        updateErrorForTest = error;
    }

    public static synchronized void resetForTest() {
        instance = null;
        inEeaForTest = false;
        updateErrorForTest = null;
    }
}
