/*
 * Shared singleton banner unit with no behavior of its own beyond BaseCacheableAdRequest.
 */
package ads.request;

import com.zenrolio.foundation.advertising.provider.IBannerAdUnitListener;

import adcache.BaseCacheableAdRequest;

public class NoOpBannerAdUnit extends BaseCacheableAdRequest<BannerAdEvents, IBannerAdUnitListener> implements BannerAdUnit {
    public static final NoOpBannerAdUnit INSTANCE = new NoOpBannerAdUnit();
}
