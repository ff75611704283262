/*
 * Adapts a BannerAdUnit into a cached banner request: the constructor passes label, key and unit
 * to the base class, then registers a listener on the unit that forwards clicks, failures,
 * received ads and mediated status changes. Clicks reach the attached BannerAdEvents only when a
 * listener is present; the other three callbacks go to base-class handlers.
 */
package ads.request;

import android.content.Context;

import adcache.AbstractCachedAdRequest;

import logging.Log2;
import logging.LogFactory;

import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration;
import com.zenrolio.foundation.advertising.mediation.AdStatus;
import com.zenrolio.foundation.advertising.provider.IBannerAdUnitListener;
import com.zenrolio.foundation.advertising.provider.SimpleBannerAdUnitListener;

public class CachedBannerAdRequest extends AbstractCachedAdRequest<BannerAdUnit, BannerAdEvents, IBannerAdUnitListener> implements BannerRequest {
    private static final Log2 log = LogFactory.getLogger("CachedBannerAdRequest");

    public CachedBannerAdRequest(Context context, String str, String str2, BannerAdUnit bannerAdUnit) {
        super(log, context, str, str2, bannerAdUnit);
        bannerAdUnit.addListener(new SimpleBannerAdUnitListener() {
            @Override
            public void onAdClicked() {
                CachedBannerAdRequest.this.dispatchAdClicked();
            }

            @Override
            public void onAdFailure(String str) {
                CachedBannerAdRequest.this.handleFailure(str);
            }

            @Override
            public void onReceivedAd() {
                CachedBannerAdRequest.this.handleReceived();
            }

            @Override
            public void onUpdateMediatedProviderStatus(Class<? extends AdUnitConfiguration> cls, String str, AdStatus adStatus) {
                // Only the AdStatus is passed on; the configuration class and string are dropped.
                CachedBannerAdRequest.this.reportStatus(adStatus);
            }
        });
    }

    private void dispatchAdClicked() {
        // A click arriving with no listener attached is silently ignored.
        if (hasListener()) {
            getListener().onAdClicked();
        }
    }
}
