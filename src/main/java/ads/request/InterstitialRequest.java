/*
 * Interstitial request handle adding show to the interstitial event contract.
 */
package ads.request;

import adcache.CachedAdRequest;

public interface InterstitialRequest extends CachedAdRequest<InterstitialAdEvents> {
    void show();
}
