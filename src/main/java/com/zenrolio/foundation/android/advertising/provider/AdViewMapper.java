/*
 * Adapts an ad view into an IAdUnit. Subclasses supply the view, the request and destroy steps and
 * a configuration class; this base handles visibility, heartbeats, teardown and listener
 * forwarding. A static registry maps view classes to ad-unit configuration classes, and a
 * depth-first search of the view tree uses it to find which registered configuration type matches.
 * Events from the wrapped adapter pass through ListenerForwarder, which lets at most one
 * received-or-failure event through per requestAd.
 */
package com.zenrolio.foundation.android.advertising.provider;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import app.clock.Clock;

import logging.Log2;

import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration;
import com.zenrolio.foundation.advertising.mediation.AdStatus;
import com.zenrolio.foundation.advertising.provider.BannerAdUnitListenerAdapterBase;
import com.zenrolio.foundation.advertising.provider.IAdUnit;
import com.zenrolio.foundation.advertising.provider.IBannerAdUnitListener;
import com.zenrolio.foundation.advertising.provider.internal.AdUnitListenerAdapterBase;

import java.util.HashMap;
import java.util.Map;

public abstract class AdViewMapper implements IAdUnit {

    /**
     * Shared by all instances and keyed by exact view class; getAdViewMap creates it on first use.
     */
    private static Map<Class<? extends View>, Class<? extends AdUnitConfiguration>> adViewMap;
    private final View nativeAdView;
    private final ListenerForwarder adUnitListenerForwarder;
    private long lastHeartbeatTimeMillis;
    private final Log2 log;

    protected AdViewMapper(View nativeAdView, AdUnitListenerAdapterBase<IBannerAdUnitListener> adUnitListenerAdapter, Log2 log) {
        this.log = log;
        this.nativeAdView = nativeAdView;
        adUnitListenerForwarder = new ListenerForwarder(adUnitListenerAdapter);
    }

    private static Map<Class<? extends View>, Class<? extends AdUnitConfiguration>> getAdViewMap() {
        if (adViewMap == null) {
            adViewMap = new HashMap<>();
        }

        return adViewMap;
    }

    private String getProviderName() {
        Class<? extends AdUnitConfiguration> mediatedAdType = getMediatedAdType();
        // The base getMediatedAdType returns null, so the name is "Unknown" unless a subclass
        // overrides it.
        return mediatedAdType == null ? "Unknown" : AdUnitConfiguration.getProviderName(mediatedAdType);
    }

    private static Class<? extends AdUnitConfiguration> recurseFindChildViewClass(final ViewGroup viewGroup, final Map<Class<? extends View>, Class<? extends AdUnitConfiguration>> viewMap) {

        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            Class<? extends AdUnitConfiguration> mediatedAdType = recurseFindViewClass(child, viewMap);

            if (mediatedAdType != null) {
                return mediatedAdType;
            }
        }

        return null;
    }

    private static Class<? extends AdUnitConfiguration> recurseFindViewClass(View view,
                                                                             final Map<Class<? extends View>, Class<? extends AdUnitConfiguration>> viewMap) {

        // Matching uses the exact runtime class, so a subclass of a registered view does not
        // match. A matching view wins before its children are searched. Otherwise its children are
        // searched depth-first in index order, and the first match is returned.
        Class<? extends AdUnitConfiguration> mediatedAdType = viewMap.get(view.getClass());

        if (mediatedAdType == null) {
            if (view instanceof ViewGroup) {
                mediatedAdType = recurseFindChildViewClass((ViewGroup) view, viewMap);
            }
        }

        return mediatedAdType;
    }

    public static void registerAdViewMapping(Class<? extends AdUnitConfiguration> adUnitType, Class<? extends View> adViewClass) {
        // Registering the same view class again replaces its earlier configuration type.
        getAdViewMap().put(adViewClass, adUnitType);
    }

    @Override
    public void abortAdRequest() {
    }

    @Override
    public void addListener(IBannerAdUnitListener listener) {
        adUnitListenerForwarder.addListener(listener);
    }

    protected abstract void destroyAdView();

    @Override
    public final void destroy() {
        // Teardown order: listeners are detached first, then the subclass destroys its view, then
        // the view is removed from its ViewGroup parent if it still has one.
        adUnitListenerForwarder.removeListener();

        destroyAdView();

        if (nativeAdView != null) {
            ViewParent parent = nativeAdView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(nativeAdView);
            }
        }
    }

    protected abstract Class<? extends AdUnitConfiguration> getConfigurationClassType();

    protected Class<? extends AdUnitConfiguration> findMediatedAdType() {
        if (nativeAdView instanceof ViewGroup) {
            // Searches only the children, never the root view itself, unlike the overload that
            // takes a view.
            return recurseFindChildViewClass((ViewGroup) nativeAdView, getAdViewMap());
        }

        return null;
    }

    protected Class<? extends AdUnitConfiguration> findMediatedAdType(View nativeAdView) {

        if (nativeAdView != null) {
            return recurseFindViewClass(nativeAdView, getAdViewMap());
        }

        return null;
    }

    @Override
    public int getDisplayTimeSeconds() {
        Class<? extends AdUnitConfiguration> mediatedAdType = getMediatedAdType();
        // Uses the required display time of the mediated type when one is known, else that of this
        // unit's own configuration class.
        return mediatedAdType != null ?
                AdUnitConfiguration.getProviderRequiredDisplayTimeSeconds(mediatedAdType) :
                AdUnitConfiguration.getProviderRequiredDisplayTimeSeconds(getConfigurationClassType());
    }

    @Override
    public Class<? extends AdUnitConfiguration> getMediatedAdType() {
        return null;
    }

    @Override
    public int getTimeSinceLastHeartbeatMilliseconds() {
        // Milliseconds since the last requestAd or updateHeartbeat, narrowed to int, which wraps
        // once the gap passes Integer.MAX_VALUE, about 24.8 days.
        return (int) (Clock.currentMillis() - lastHeartbeatTimeMillis);
    }

    @Override
    public Object getView() {
        return nativeAdView;
    }

    /**
     * INVISIBLE keeps the view's layout space, and the animated flag has no effect.
     */
    @Override
    public void hideAd(boolean animated) {
        // todo: animate
        nativeAdView.setVisibility(View.INVISIBLE);
    }

    @Override
    public boolean isVisible() {
        // Checks only this view's own visibility flag, not whether its parents are shown.
        return nativeAdView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void pause() {
        log.debugFormat("pause %s", getClass().getSimpleName());
    }

    protected abstract void internalRequestAd();

    @Override
    public final void requestAd() {
        // Clearing completed first lets the next received or failure event through for this new
        // request; the heartbeat is refreshed before the subclass starts loading.
        adUnitListenerForwarder.resetCompleted();
        updateHeartbeat();
        internalRequestAd();
    }

    @Override
    public void resume() {
        log.debugFormat("resume %s", getClass().getSimpleName());
    }

    @Override
    public boolean shouldFailNonPersonalizedAds() {
        // True when ProviderRegistry.isRegistered reports this unit's configuration class as not
        // registered.
        return !ProviderRegistry.isRegistered(getConfigurationClassType());
    }

    @Override
    public void showAd() {
        // Focus is stripped from the whole tree, WebViews included, before the view becomes
        // visible.
        AdHelper.disableFocusRecursively(nativeAdView);

        nativeAdView.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean showDuringStartup() {
        return false;
    }

    @Override
    public void simulateAdFailure(String reason) {
        adUnitListenerForwarder.simulateAdFailure(reason);
    }

    protected void updateHeartbeat() {
        lastHeartbeatTimeMillis = Clock.currentMillis();
    }

    /**
     * At construction it registers an inner listener on the adapter that relays each event to the
     * same-named method of this forwarder. Click, expand, collapse, leave-application and status
     * updates pass every time.
     */
    private class ListenerForwarder extends BannerAdUnitListenerAdapterBase {
        /**
         * Set by the first onReceivedAd or onAdFailure after requestAd. Later ones are logged and
         * dropped, so a failure after a received ad, or a second received ad, is never forwarded.
         */
        private boolean completed;

        public ListenerForwarder(AdUnitListenerAdapterBase<IBannerAdUnitListener> adapter) {
            adapter.addListener(new IBannerAdUnitListener() {
                @Override
                public void onAdClicked() {
                    ListenerForwarder.this.onAdClicked();
                }

                @Override
                public void onAdCollapsed() {
                    ListenerForwarder.this.onAdCollapsed();
                }

                @Override
                public void onAdExpanded(String adExpandedParams) {
                    ListenerForwarder.this.onAdExpanded(adExpandedParams);
                }

                @Override
                public void onAdFailure(String failureReason) {
                    if (!completed) {
                        ListenerForwarder.this.onAdFailure(failureReason);
                        completed = true;
                    } else {
                        AdViewMapper.this.log.info("Ignoring onAdFailure for '" + AdViewMapper.this.getProviderName() + "' because it is already completed.");
                    }
                }

                @Override
                public void onLeaveApplication() {
                    ListenerForwarder.this.onLeaveApplication();
                }

                @Override
                public void onReceivedAd() {
                    if (!completed) {
                        ListenerForwarder.this.onReceivedAd();
                        completed = true;
                    } else {
                        AdViewMapper.this.log.info("Ignoring onReceivedAd for '" + AdViewMapper.this.getProviderName() + "' because it is already completed.");
                    }
                }

                @Override
                public void onUpdateMediatedProviderStatus(Class<? extends AdUnitConfiguration> adUnitType, String providerName,
                                                           AdStatus adStatus) {
                    ListenerForwarder.this.onUpdateMediatedProviderStatus(adUnitType, providerName, adStatus);
                }
            });
        }

        public void resetCompleted() {
            completed = false;
        }
    }
}
