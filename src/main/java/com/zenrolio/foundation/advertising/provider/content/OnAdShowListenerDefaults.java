/*
 * Static no-ops that take the listener as their first argument, so an OnAdShowListener
 * implementation can delegate onDismiss and onError here. The private constructor prevents
 * instances.
 */
package com.zenrolio.foundation.advertising.provider.content;

/**
 * What a show listener does by default when the ad is dismissed or fails to show: nothing.
 */
public final class OnAdShowListenerDefaults {

    private OnAdShowListenerDefaults() {
    }

    public static void onDismiss(OnAdShowListener listener, AdInfo info) {
    }

    public static void onError(OnAdShowListener listener, String message, AdInfo info) {
    }
}
