/*
 * Ad unit that serves in-house banners through the AdViewMapper base class. A request picks a
 * variant with the same order of checks as the banner configuration. It reports the outcome to the
 * listener adapter, either as a simulated failure or as a received ad, possibly after a delay.
 * showAd then builds the variant's view inside the unit's own FrameLayout, fades it in and calls
 * onShow. The chosen variant is the state shared between the two steps.
 */
package com.zenrolio.foundation.advertising.inhouse;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import app.purchase.PurchaseManager;

import logging.Log2;
import logging.LogFactory;

import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration;
import com.zenrolio.foundation.advertising.configuration.InHouseAdUnitConfiguration;
import com.zenrolio.foundation.advertising.inhouse.variant.CrossPromoBanner;
import com.zenrolio.foundation.advertising.inhouse.variant.InHouseAdVariant;
import com.zenrolio.foundation.advertising.inhouse.variant.RemoveAdsBanner;
import com.zenrolio.foundation.advertising.inhouse.variant.SubscriptionBanner;
import com.zenrolio.foundation.advertising.provider.IAdUnit;
import com.zenrolio.foundation.android.ApplicationDelegateBase;
import com.zenrolio.foundation.android.advertising.provider.AdViewMapper;

import config.InHouseConfiguration;

import util.AppIdHelper;

public class InHouseAdUnit extends AdViewMapper {

    private static final Log2 log = LogFactory.createLog("InHouseAdUnit");

    private final Activity activity;
    private final ViewGroup adUnitView;
    private final InHouseAdListenerAdapter adUnitListenerAdapter;
    private final InHouseConfiguration inHouseConfiguration;
    private final InHouseSettings inHouseSettings;
    /**
     * Set by each request and read by showAd, so showAd needs a prior request that found a
     * variant.
     */
    private InHouseAdVariant adVariant;

    protected InHouseAdUnit(
            Activity activity,
            ViewGroup adUnitView,
            InHouseAdListenerAdapter adUnitListenerAdapter,
            InHouseConfiguration inHouseConfiguration) {
        super(adUnitView, adUnitListenerAdapter, InHouseAdUnit.log);
        this.activity = activity;
        this.adUnitView = adUnitView;
        this.adUnitListenerAdapter = adUnitListenerAdapter;
        this.inHouseConfiguration = inHouseConfiguration;
        this.inHouseSettings = new InHouseBannerSettings(ApplicationDelegateBase.getInstance());
    }

    @Override
    protected void destroyAdView() {
    }

    /**
     * Each unit gets its own listener adapter and a new FrameLayout as its container.
     */
    public static IAdUnit create(Activity activity, InHouseConfiguration inHouseConfiguration) {
        InHouseAdListenerAdapter adUnitListenerAdapter = new InHouseAdListenerAdapter();
        return new InHouseAdUnit(
                activity,
                new FrameLayout(activity),
                adUnitListenerAdapter,
                inHouseConfiguration);
    }

    @Override
    protected Class<? extends AdUnitConfiguration> getConfigurationClassType() {
        return InHouseAdUnitConfiguration.class;
    }

    /**
     * When the promoted app is the current one and the remove-ads banner is off, control falls
     * through to the final null.
     */
    protected InHouseAdVariant createInHouseAdVariant() {
        if (PurchaseManager.requireInstance().getInHouseConfiguration().isSubscriptionBannerEnabled()) {
            return new SubscriptionBanner(activity, inHouseConfiguration);
        }

        InHouseApp appToPromote = InHouseAppSelector.selectAppToPromote(activity, inHouseConfiguration, inHouseSettings);
        if (appToPromote != null) {
            InHouseApp currentApp = InHouseApp.fromAppId(AppIdHelper.getAppId(activity));
            if (currentApp == appToPromote) {
                if (PurchaseManager.requireInstance().getInHouseConfiguration().isRemoveAdsBannerEnabled()) {
                    return new RemoveAdsBanner(activity, inHouseSettings, inHouseConfiguration);
                }
            } else {
                return new CrossPromoBanner(activity, appToPromote, inHouseSettings);
            }
        }
        return null;
    }

    @Override
    protected void internalRequestAd() {
        adVariant = createInHouseAdVariant();
        if (adVariant == null) {
            // A null variant is reported through the adapter as a failed load with this message.
            adUnitListenerAdapter.simulateAdFailure("Nothing to promote");
        } else if (inHouseConfiguration.shouldDelayBeforeLoading()) {
            // The callback is posted to the main looper, so it runs on the main thread 4000 ms (4
            // s) later, whichever thread made the request.
            new Handler(Looper.getMainLooper()).postDelayed(
                    adUnitListenerAdapter::onReceivedAd, 4000);
        } else {
            adUnitListenerAdapter.onReceivedAd();
        }
    }

    @Override
    public void showAd() {
        super.showAd();
        // A click first notifies the listener and then lets the variant handle it.
        View rootView = adVariant.createView(adUnitView, view -> {
            adUnitListenerAdapter.onAdClicked();
            adVariant.onClick();
        });
        adUnitView.addView(rootView);
        // The view is attached before the animation starts, and onShow runs last.
        rootView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.in_house_fade_in));
        adVariant.onShow();
    }

    /**
     * Fixed answers that depend on no state of this unit.
     */
    @Override
    public boolean shouldFailNonPersonalizedAds() {
        return false;
    }

    @Override
    public boolean showDuringStartup() {
        return true;
    }
}
