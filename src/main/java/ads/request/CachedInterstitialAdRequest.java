/*
 * Wraps an InterstitialAdUnit in a cached request and turns the unit's callbacks into
 * InterstitialAdEvents for the listener held by the base class. A single shown flag gates the
 * lifecycle: onAdShown is forwarded only after the request completes and only once, onAdDismissed
 * only after that, and a failure after showing skips base failure handling. show() asks the unit
 * to release the ad and, if that throws, sends the shown and dismissed callbacks itself so the
 * listener still sees the ad end.
 */
package ads.request;

import android.content.Context;

import adcache.AbstractCachedAdRequest;

import logging.Log2;
import logging.LogFactory;

import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration;
import com.zenrolio.foundation.advertising.mediation.AdStatus;
import com.zenrolio.foundation.advertising.provider.content.IInterstitialAdUnitListener;
import com.zenrolio.foundation.advertising.provider.content.SimpleInterstitialAdUnitListener;

public class CachedInterstitialAdRequest extends AbstractCachedAdRequest<InterstitialAdUnit, InterstitialAdEvents, IInterstitialAdUnitListener> implements InterstitialRequest {
    private static final Log2 log = LogFactory.getLogger("CachedInterstitialAdRequest");
    /**
     * Set only by dispatchAdShown after the listener is told; never reset, so a request is shown
     * at most once.
     */
    private boolean shown;

    public CachedInterstitialAdRequest(Context context, String str, String str2, InterstitialAdUnit interstitialAdUnit) {
        super(log, context, str, str2, interstitialAdUnit);
        interstitialAdUnit.addListener(new SimpleInterstitialAdUnitListener() {
            @Override
            public void onAdDismissed() {
                CachedInterstitialAdRequest.this.dispatchAdDismissed();
            }

            @Override
            public void onAdFailure(String str) {
                CachedInterstitialAdRequest.this.handleFailure(str);
            }

            @Override
            public void onAdShown() {
                CachedInterstitialAdRequest.this.dispatchAdShown();
            }

            @Override
            public void onReceivedAd() {
                CachedInterstitialAdRequest.this.handleReceived();
            }

            @Override
            public void onUpdateMediatedProviderStatus(Class<? extends AdUnitConfiguration> cls, String str, AdStatus adStatus) {
                CachedInterstitialAdRequest.this.reportStatus(adStatus);
            }
        });
    }

    private void dispatchAdDismissed() {
        // A dismissal before any forwarded show is logged and dropped.
        if (!this.shown) {
            Log2 staticLog = log;
            staticLog.info("Ignoring onAdDismissed for '" + getLabel() + "' because it is not shown.");
            return;
        }
        if (hasListener()) {
            // The dismissing status is reported before the listener hears of it.
            reportStatus(AdStatus.dismissing());
            getListener().onAdDismissed();
        } else {
            log.warn("Unexpected handleAdDismissed message with no listener attached.");
        }
    }

    private void dispatchAdShown() {
        // Checks run in order: not completed, already shown, no listener. Only when all pass is
        // the status reported, the listener told and shown set, so a show with no listener leaves
        // shown false and a later dismissal is ignored.
        if (!isCompleted()) {
            Log2 staticLog = log;
            staticLog.debug("Received onAdShown for '" + getLabel() + "' but the request has not completed.");
        } else if (this.shown) {
            Log2 staticLog2 = log;
            staticLog2.info("Ignoring onAdShown for '" + getLabel() + "' because it is already shown.");
        } else if (hasListener()) {
            reportStatus(AdStatus.showing());
            getListener().onAdShown();
            this.shown = true;
        } else {
            log.warn("Unexpected handleAdShown message with no listener attached.");
        }
    }

    @Override
    protected void handleFailure(String str) {
        // Before showing, failures take the base path; once shown, which requires completion, only
        // the failed status is reported and notifyFailure runs.
        if (!isCompleted() || !this.shown) {
            super.handleFailure(str);
            return;
        }
        reportStatus(AdStatus.failed(str));
        notifyFailure();
    }

    @Override
    public void show() {
        if (isCompleted()) {
            try {
                // Only a completed request calls release; otherwise show just logs a warning.
                getRequest().release();
            } catch (Exception e10) {
                log.error("Failed to display interstitial.", e10);
                // When release throws, the listener gets onAdShown unless one was already
                // forwarded, then onAdDismissed; shown is left unchanged, and with no listener the
                // error is only logged.
                if (hasListener()) {
                    if (!this.shown) {
                        getListener().onAdShown();
                    }
                    getListener().onAdDismissed();
                }
            }
        } else {
            log.warn("Received call to 'show' for interstitial ad that has not completed request.");
        }
    }
}
