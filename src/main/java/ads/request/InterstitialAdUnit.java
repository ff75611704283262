/*
 * Interstitial ad unit: a CacheableAdRequest plus release, which CachedInterstitialAdRequest.show
 * calls on a completed request.
 */
package ads.request;

import com.zenrolio.foundation.advertising.provider.content.IInterstitialAdUnitListener;

import adcache.CacheableAdRequest;

public interface InterstitialAdUnit extends CacheableAdRequest<InterstitialAdEvents, IInterstitialAdUnitListener> {
    void release();
}
