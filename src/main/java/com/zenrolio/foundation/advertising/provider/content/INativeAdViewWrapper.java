package com.zenrolio.foundation.advertising.provider.content;

/**
 * The view of a loaded native ad, ready to be added to a screen.
 */
public interface INativeAdViewWrapper {

    /**
     * An android.view.View.
     */
    Object getAdView();

    /**
     * Tints the ad's call to action and label, e.g. with the host screen's accent.
     */
    void applyAccentColor(int color);
}
