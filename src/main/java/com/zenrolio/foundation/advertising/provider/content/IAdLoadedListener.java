/*
 * With a single method, a lambda can serve as this listener.
 */
package com.zenrolio.foundation.advertising.provider.content;

/**
 * Told when an ad has loaded and can be shown.
 */
public interface IAdLoadedListener {

    void onAdLoaded();
}
