/*
 * Base for cacheable requests in which every lifecycle method is a no-op, so subclasses override
 * only the steps they need.
 */
package adcache;

import com.zenrolio.foundation.advertising.provider.internal.IAdUnitListener;

public abstract class BaseCacheableAdRequest<TAdRequestListener extends AdRequestListener, TAdUnitListener extends IAdUnitListener> implements CacheableAdRequest<TAdRequestListener, TAdUnitListener> {
    @Override // adcache.CacheableAdRequest
    public void addListener(TAdUnitListener listener) {
    }

    @Override // adcache.CacheableAdRequest
    public void destroy() {
    }

    /**
     * Unless a subclass overrides this, a received ad never reaches the request listener.
     */
    @Override // adcache.CacheableAdRequest
    public void handleReceivedAd(TAdRequestListener requestListener) {
    }

    @Override // adcache.CacheableAdRequest
    public void start() {
    }
}
