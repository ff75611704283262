/*
 * Banner request handle: a CachedAdRequest whose listener receives BannerAdEvents.
 */
package ads.request;

import adcache.CachedAdRequest;

public interface BannerRequest extends CachedAdRequest<BannerAdEvents> {
}
