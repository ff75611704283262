/*
 * Banner ad unit: a CacheableAdRequest bound to banner events and the banner unit listener.
 */
package ads.request;

import com.zenrolio.foundation.advertising.provider.IBannerAdUnitListener;

import adcache.CacheableAdRequest;

public interface BannerAdUnit extends CacheableAdRequest<BannerAdEvents, IBannerAdUnitListener> {
}
