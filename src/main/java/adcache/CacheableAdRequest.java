/*
 * Lifecycle of a raw ad request: start it, hand a received ad to a request listener, and destroy
 * it.
 */
package adcache;

import com.zenrolio.foundation.advertising.provider.internal.IAdUnitListener;

public interface CacheableAdRequest<TAdRequestListener extends AdRequestListener, TAdUnitListener extends IAdUnitListener> {
    void addListener(TAdUnitListener listener);

    void destroy();

    void handleReceivedAd(TAdRequestListener requestListener);

    void start();
}
