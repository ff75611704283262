package com.zenrolio.foundation.android.userconsent;

/**
 * Callback with consent result.
 */
public interface ConsentCallback {

    /**
     * Called with the result of the consent request.
     *
     * @param hasConsent True if user has given consent.
     */
    void onResult(boolean hasConsent);

    /**
     * Called when consent request failed.
     *
     * @param error Message of occurred error.
     */
    void onError(String error);
}
