/*
 * Callbacks an interstitial request delivers when its ad is shown and dismissed.
 */
package ads.request;

import adcache.AdRequestListener;

public interface InterstitialAdEvents extends AdRequestListener {
    void onAdDismissed();

    void onAdShown();
}
