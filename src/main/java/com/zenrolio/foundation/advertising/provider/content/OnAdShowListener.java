/*
 * Each callback gets the AdInfo of the ad concerned; onError adds a readable message describing
 * the failure.
 */
package com.zenrolio.foundation.advertising.provider.content;

/**
 * Told what became of a request to show an ad: displayed, then dismissed, or an error instead.
 */
public interface OnAdShowListener {

    void onDisplay(AdInfo info);

    void onDismiss(AdInfo info);

    void onError(String message, AdInfo info);
}
