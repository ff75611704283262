/*
 * Shared singleton interstitial unit with no behavior beyond BaseCacheableAdRequest and an empty
 * release.
 */
package ads.request;

import com.zenrolio.foundation.advertising.provider.content.IInterstitialAdUnitListener;

import adcache.BaseCacheableAdRequest;

public class NoOpInterstitialAdUnit extends BaseCacheableAdRequest<InterstitialAdEvents, IInterstitialAdUnitListener> implements InterstitialAdUnit {
    public static final NoOpInterstitialAdUnit INSTANCE = new NoOpInterstitialAdUnit();

    /**
     * Empty body: releasing this unit has no effect and never throws.
     */
    @Override
    public void release() {
    }
}
