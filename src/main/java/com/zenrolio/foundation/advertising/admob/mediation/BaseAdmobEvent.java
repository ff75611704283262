/*
 * Shared logic for AdMob mediation events that serve ads through cached requests.
 * initializeRequest must run first: it resolves the helper factory and IMediatedAdHelper from the
 * request keywords, and returns false when no helper exists or the stack is paused.
 * requestAdHelper then parses the server parameter as JSON and gives AdRequestLoader a factory
 * whose callbacks create, cache, find and attach requests through the subclass's abstract methods.
 * The attached request is kept in currentAdRequest, which destroy cancels and clears. Status
 * updates go to the provider status listener taken from the helper, or to the debug log when none
 * has been set.
 */
package com.zenrolio.foundation.advertising.admob.mediation;

import android.content.Context;

import a9.Strings;

import c9.Log2;

import com.zenrolio.foundation.advertising.IAdExecutionContext;
import com.zenrolio.foundation.advertising.admob.AdMobAdMediator;
import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration;
import com.zenrolio.foundation.advertising.mediation.AdStatus;
import com.zenrolio.foundation.advertising.mediation.IAdProviderStatusListener;
import com.zenrolio.foundation.advertising.provider.internal.IAdUnitListener;
import com.zenrolio.foundation.android.advertising.provider.AdRequestLoader;
import com.google.android.gms.ads.mediation.MediationAdRequest;

import bj.DelayedTask;

import f6.SingleFireTracker;

import g6.AdRequestFactory;
import g6.AdRequestListener;
import g6.CacheableAdRequest;
import g6.CachedAdRequest;

import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseAdmobEvent<TCacheableAdRequest extends CacheableAdRequest<TCachedAdRequestListener, TAdUnitListener>, TCachedAdRequest extends CachedAdRequest<TCachedAdRequestListener>, TCachedAdRequestListener extends AdRequestListener, TAdUnitListener extends IAdUnitListener, TBidCoordinator> {
    protected final Log2 log;
    /**
     * Null until requestAdHelper runs; setCurrentStatus logs at debug level while it is null.
     */
    protected IAdProviderStatusListener adProviderStatusListener;
    /**
     * Set when the loader attaches a request and cleared by destroy or a soft timeout.
     */
    protected TCachedAdRequest currentAdRequest;
    /**
     * Set by initializeRequest; requestAdHelper, getBidCoordinator and getExecutionContext all
     * dereference it, so they rely on initializeRequest having returned true.
     */
    private IMediatedAdHelper<TBidCoordinator> mediatedAdHelper;
    private IMediatedAdHelperFactory mediatedAdHelperFactory;

    protected abstract TCacheableAdRequest createAdRequestFormat(IMediatedAdHelper iMediatedAdHelper, Context context, JSONObject jSONObject) throws JSONException;

    /**
     * Looks up a cached request by context, label, request key and hard timeout in seconds.
     */
    protected abstract TCachedAdRequest findCachedAdRequest(Context context, String str, String str2, int i);

    /**
     * Returned in place of a real request when a single-fire label was already used or the server
     * JSON fails to parse.
     */
    protected abstract TCacheableAdRequest noAdAvailable();

    protected abstract TCachedAdRequest cacheAdRequest(Context context, String str, String str2, TCacheableAdRequest tCacheableAdRequest);

    public BaseAdmobEvent(Log2 log2) {
        this.log = log2;
    }

    /**
     * A second call does nothing, since the field is already null.
     */
    public void destroy() {
        TCachedAdRequest tCachedAdRequest = this.currentAdRequest;
        if (tCachedAdRequest != null) {
            tCachedAdRequest.cancel();
            this.currentAdRequest = null;
        }
    }

    protected TBidCoordinator getBidCoordinator() {
        return this.mediatedAdHelper.getBidCoordinator();
    }

    protected IAdExecutionContext getExecutionContext() {
        return this.mediatedAdHelper.getExecutionContext();
    }

    protected IMediatedAdHelperFactory getMediatedAdHelperFactory() {
        return this.mediatedAdHelperFactory;
    }

    protected boolean initializeRequest(MediationAdRequest mediationAd, Class<? extends AdUnitConfiguration> adUnitConfigurationClass, final String label) {
        Set<String> keywords = mediationAd.getKeywords();
        // The factory is stored even when the helper lookup below fails.
        this.mediatedAdHelperFactory = AdMobAdMediator.getMediatedAdHelperFactory(keywords);
        // Unchecked cast: the helper's bid coordinator type is taken on trust from the lookup.
        this.mediatedAdHelper = (IMediatedAdHelper<TBidCoordinator>) AdMobAdMediator.getMediatedAdHelper(keywords, adUnitConfigurationClass, label);
        if (this.mediatedAdHelper == null) {
            this.log.warn("Did not receive expected keywords for IMediatedAdHelper in admob mediated ad request for '" + label + "'!");
            return false;
        } else if (!this.mediatedAdHelper.isPaused()) {
            return true;
        } else {
            this.log.warn("Skip ad request for " + label + " due to ad stack is paused");
            return false;
        }
    }

    protected void requestAdHelper(final TCachedAdRequestListener adListener, final Context context, final String label, final String serverParameter) {
        try {
            // A null parameter is parsed as an empty string; any parse failure lands in the
            // JSONException handler below, which reports failure code 0.
            final JSONObject serverData = new JSONObject(serverParameter != null ? serverParameter : "");
            // Captured before loading starts so status updates raised during the load reach the
            // helper's listener.
            this.adProviderStatusListener = this.mediatedAdHelper.getAdProviderStatusListener();
            AdRequestLoader.load(this.log, new AdRequestFactory<TCacheableAdRequest, TCachedAdRequest>() {
                @Override
                public void attachAdRequest(TCachedAdRequest adRequest) {
                    BaseAdmobEvent baseAdmobEvent = BaseAdmobEvent.this;
                    baseAdmobEvent.currentAdRequest = adRequest;
                    // Listeners are attached before the request is registered with the helper, so
                    // the helper sees a fully wired request.
                    adRequest.setListeners(adListener, baseAdmobEvent.adProviderStatusListener);
                    BaseAdmobEvent.this.mediatedAdHelper.registerAdRequest(adRequest);
                }

                @Override
                public TCacheableAdRequest createCacheableAdRequest() {
                    // Single-fire ads are loaded at most once per label
                    if (serverData.optBoolean("singleFire", false)) {
                        // A used label fails with a "single fire" status; otherwise the label is
                        // marked used before the request is created, so a later parse failure
                        // still consumes its one load.
                        if (SingleFireTracker.isUsed(context, label)) {
                            BaseAdmobEvent.this.setCurrentStatus(AdStatus.failed("No fill (single fire)."));
                            return BaseAdmobEvent.this.noAdAvailable();
                        }
                        BaseAdmobEvent.this.log.info("Performing single fire ad load for " + label);
                        SingleFireTracker.markUsed(context, label);
                    }
                    try {
                        return (TCacheableAdRequest) BaseAdmobEvent.this.createAdRequestFormat(BaseAdmobEvent.this.mediatedAdHelper, context, serverData);
                    } catch (JSONException exception) {
                        // A format-specific parse failure becomes noAdAvailable rather than an
                        // exception thrown into the loader.
                        BaseAdmobEvent.this.log.error("CreateAdRequest: Failed to parse server data for admob mediation - " + label + ". (" + (serverParameter != null ? serverParameter : "NULL") + ")... " + Strings.getStackTraceString(exception), exception);
                        return BaseAdmobEvent.this.noAdAvailable();
                    }
                }

                @Override
                public TCachedAdRequest cacheAdRequest(TCacheableAdRequest adRequest) {
                    // The cache key is the raw server parameter string, so requests with the same
                    // label and parameter share cache entries.
                    return (TCachedAdRequest) BaseAdmobEvent.this.cacheAdRequest(context, label, getRequestKey(), adRequest);
                }

                private String getRequestKey() {
                    return serverParameter;
                }

                @Override
                public String getLabel() {
                    return label;
                }

                @Override
                public String getMinVersion() {
                    // optString yields an empty string when "min_version" is absent.
                    return serverData.optString("min_version");
                }

                @Override
                public int getSoftTimeoutSeconds() {
                    // Defaults to 5 seconds here and 45 seconds for the hard timeout when the
                    // server JSON omits them.
                    return serverData.optInt("soft_timeout", 5);
                }

                private int getHardTimeoutSeconds() {
                    return serverData.optInt("hard_timeout", 45);
                }

                @Override
                public void onNoFill() {
                    // No fill is reported with failure code 3 and configuration errors with 0.
                    adListener.onAdFailure(3);
                }

                @Override
                public void onAdapterConfigurationError() {
                    BaseAdmobEvent.this.log.debug("Adapter not configured properly for " + label);
                    adListener.onAdFailure(0);
                }

                @Override
                public TCachedAdRequest findCachedAdRequest() {
                    return (TCachedAdRequest) BaseAdmobEvent.this.findCachedAdRequest(context, label, getRequestKey(), getHardTimeoutSeconds());
                }

                @Override
                public TCachedAdRequest findPreviousCompletedRequest() {
                    // Lets the loader reuse a request the helper already completed.
                    return (TCachedAdRequest) BaseAdmobEvent.this.mediatedAdHelper.findCompletedRequest();
                }

                @Override
                public void setCurrentStatus(AdStatus status) {
                    BaseAdmobEvent.this.setCurrentStatus(status);
                }

                @Override
                public void handleSoftTimeout() {
                    TCachedAdRequest currentAdRequest = BaseAdmobEvent.this.currentAdRequest;
                    // Only an attached request that has not completed is cancelled; a finished
                    // request is kept so its ad can still be used.
                    if (currentAdRequest != null && !currentAdRequest.isCompleted()) {
                        BaseAdmobEvent.this.destroy();
                    }
                }

                @Override
                public void invokeDelayed(DelayedTask task, int delay) {
                    // Delayed loader tasks run on the UI thread through the helper's execution
                    // context.
                    BaseAdmobEvent.this.getExecutionContext().scheduleOnUiThread(task, delay);
                }
            });
        } catch (JSONException exception) {
            this.log.error("RequestBannerHelper: Failed to parse server data for admob mediation - " + label + ". (" + (serverParameter != null ? serverParameter : "NULL") + ")... " + Strings.getStackTraceString(exception), exception);
            adListener.onAdFailure(0);
        } catch (UnsupportedOperationException ex) {
            this.log.error("Failed to create ad - " + label + ".", ex);
            adListener.onAdFailure(0);
        }
    }

    protected void setCurrentStatus(AdStatus status) {
        IAdProviderStatusListener iAdProviderStatusListener = this.adProviderStatusListener;
        if (iAdProviderStatusListener != null) {
            iAdProviderStatusListener.onStatusUpdate(status);
        } else {
            this.log.debug(status);
        }
    }
}
