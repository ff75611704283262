/*
 * Caller-side view of a cached request; AbstractCachedAdRequest answers the Readiness check with
 * whether an ad is parked awaiting a listener.
 */
package adcache;

import ads.request.Readiness;
import com.zenrolio.foundation.advertising.mediation.IAdProviderStatusListener;

public interface CachedAdRequest<TListener extends AdRequestListener> extends Readiness {
    void attachListener(TListener listener, IAdProviderStatusListener statusListener);

    String getLabel();

    void handleSoftTimeout();

    boolean isCompleted();

    boolean isStarted();

    void start();
}
