/*
 * Contract for a cache that creates cacheable ad requests, wraps them as cached requests and hands
 * them out, with a soft timeout in seconds, delayed actions and status updates for no fill and
 * configuration errors.
 */
package adcache;

import app.actions.Action;
import com.zenrolio.foundation.advertising.mediation.AdStatus;

public interface AdCache<TCacheableAdRequest extends CacheableAdRequest, TCachedAdRequest extends CachedAdRequest> {
    void attachAdRequest(TCachedAdRequest cachedRequest);

    TCachedAdRequest cacheAdRequest(TCacheableAdRequest cacheableRequest);

    TCacheableAdRequest createCacheableAdRequest();

    TCachedAdRequest findCachedAdRequest();

    TCachedAdRequest findPreviousCompletedRequest();

    String getLabel();

    String getMinVersion();

    int getSoftTimeoutSeconds();

    void handleSoftTimeout();

    void invokeDelayed(Action action, int delay);

    void onAdapterConfigurationError();

    void onNoFill();

    void setCurrentStatus(AdStatus status);
}
