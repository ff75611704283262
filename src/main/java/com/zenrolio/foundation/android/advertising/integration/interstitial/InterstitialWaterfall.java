/*
 * Loads and shows interstitials for one configuration through an InterstitialAdsDispatcher that is
 * created lazily. The first start(activity) call stores the activity and posts initDispatcher on a
 * Handler, so the dispatcher is built no sooner than 1500 ms after creationTime; later calls only
 * resume a paused dispatcher. The dispatcher gets ad units from createFactory, which asks the
 * config for a unit bound to the stored activity and reports each provider status to the
 * diagnostics logger. pause and resume do nothing before start, and showAd wraps the caller's
 * listener so that each tracker begin is matched by an end.
 */
package com.zenrolio.foundation.android.advertising.integration.interstitial;

import android.app.Activity;
import android.os.Handler;

import com.zenrolio.foundation.advertising.IAdExecutionContext;
import com.zenrolio.foundation.advertising.mediation.AdStatus;
import com.zenrolio.foundation.advertising.mediation.IAdDiagnostics;
import com.zenrolio.foundation.advertising.provider.LoggingAdStatusListener;
import com.zenrolio.foundation.advertising.provider.content.AdInfo;
import com.zenrolio.foundation.advertising.provider.content.ContentAdUnitFactory;
import com.zenrolio.foundation.advertising.provider.content.InterstitialAdUnit;
import com.zenrolio.foundation.advertising.provider.content.InterstitialAdsDispatcher;
import com.zenrolio.foundation.advertising.provider.content.OnAdShowListener;
import com.zenrolio.foundation.android.FullScreenAdTracker;
import com.zenrolio.foundation.android.advertising.diagnostics.AdDiagnosticsLogger;
import com.zenrolio.foundation.android.advertising.provider.AdExecutionContext;

import app.clock.Clock;
import app.scheduler.ActionScheduler;

import logging.Logger;

import requests.AdRequest;
import app.ads4.AdLoader;

final class InterstitialWaterfall extends AdLoader<InterstitialAdUnit> {

    private final IAdExecutionContext executionContext;
    private InterstitialAdsDispatcher dispatcher;
    private final AdRequest adRequest;
    private final InterstitialAdConfig config;
    private final boolean poststitial;
    /**
     * Replaced on every start(); the factory reads it when creating each unit, so later units use
     * the newest activity.
     */
    private Activity activity;
    /**
     * Cleared by start(); pause and resume ignore calls while it is true.
     */
    private boolean notStarted = true;
    /**
     * Zero means start() has never run; the first start() sets it, and after that it only marks
     * the waterfall as started.
     */
    private long lastShowTime;

    InterstitialWaterfall(InterstitialAdConfig config, ActionScheduler scheduler,
                          boolean poststitial, Logger log) {
        super(config, scheduler, log);
        this.poststitial = poststitial;
        this.config = config;
        executionContext = new AdExecutionContext(scheduler);
        adRequest = new AdRequest(executionContext);

    }

    private ContentAdUnitFactory<InterstitialAdUnit> createFactory() {
        return new ContentAdUnitFactory<InterstitialAdUnit>() {
            @Override
            public InterstitialAdUnit create() {
                InterstitialAdUnit adUnit = config.createAdUnit(activity, executionContext,
                        adRequest);
                // The status listener takes the config's own poststitial flag, while the
                // dispatcher gets the constructor's flag.
                adUnit.setAdStatusListener(new LoggingAdStatusListener(config.isPoststitial()) {
                    @Override
                    public void onStatusUpdate(String providerName, AdStatus status) {
                        // The base logging runs first; then the diagnostics record the status per
                        // unit name and provider.
                        super.onStatusUpdate(providerName, status);
                        AdDiagnosticsLogger.getInstance()
                                .setAdProviderStatus(IAdDiagnostics.AdType.INTERSTITIAL, adUnit.getName(), providerName,
                                        status.toString());
                    }
                });
                return adUnit;
            }

            @Override
            public InterstitialAdUnit createStatic() {
                return config.createStaticAdUnit(executionContext);
            }
        };
    }

    private void initDispatcher() {
        dispatcher = new InterstitialAdsDispatcher(
                createFactory(),
                tracker,
                AdDiagnosticsLogger.getInstance(),
                poststitial,
                log);
        // Sends the dispatcher's loaded events into this loader's notifyAdLoaded.
        dispatcher.setAdLoadedListener(this::notifyAdLoaded);

        // start() clears notStarted before the posted call can run, so when reached through
        // start() the dispatcher starts right away.
        if (!notStarted) {
            dispatcher.start();
        }
    }

    /**
     * Stays false until the delayed init has created the dispatcher.
     */
    public boolean isAdLoaded() {
        return dispatcher != null && dispatcher.isAdLoaded();
    }

    public void pause() {
        if (notStarted) {
            return;
        }
        if (dispatcher != null) {
            dispatcher.pause();
        }
    }

    public void resume() {
        if (notStarted) {
            return;
        }
        if (dispatcher != null) {
            dispatcher.resume();
        }
    }

    public void showAd(OnAdShowListener listener) {
        if (dispatcher == null) {
            // For example, calling showAd within 1500 ms of creation lands here; the tracker was
            // not begun, so nothing needs ending.
            listener.onError("Interstitial ads not initialized yet (called too early).",
                    AdInfo.EmptyInfo);
        } else {
            // Begun before showing; the wrapper below ends it after forwarding a dismiss or an
            // error, but not a display.
            FullScreenAdTracker.getInstance().beginFullScreenAd();
            dispatcher.showAd(
                    new OnAdShowListener() {
                        @Override
                        public void onDisplay(AdInfo info) {
                            listener.onDisplay(info);
                        }

                        @Override
                        public void onDismiss(AdInfo info) {
                            listener.onDismiss(info);
                            FullScreenAdTracker.getInstance().endFullScreenAd();
                        }

                        @Override
                        public void onError(String message, AdInfo info) {
                            listener.onError(message, info);
                            FullScreenAdTracker.getInstance().endFullScreenAd();
                        }
                    });
        }
    }

    public void start(Activity activity) {
        this.activity = activity;
        // Only the first start() takes this branch, since it makes lastShowTime nonzero.
        if (lastShowTime == 0) { // not started
            // init the dispatcher no earlier than 1500 ms after this waterfall was created
            lastShowTime = Clock.currentMillis();
            // Elapsed milliseconds since creation. Created at 1000 and started at 1400 gives 400,
            // so the delay is 1100; started at 3000 gives 2000, so the delay is max(0, -500) = 0.
            long secondsSinceLastShow = lastShowTime - creationTime;
            long delay = Math.max(0, 1500 - secondsSinceLastShow);
            // The no-argument Handler binds to the calling thread's looper, so start must run on a
            // looper thread.
            new Handler().postDelayed(this::initDispatcher, delay);
        } else {
            // already started - resume the dispatcher if it is paused
            if (dispatcher != null && dispatcher.isPaused()) {
                dispatcher.resume();
            }
        }
        // Set after both branches, before the posted initDispatcher can run.
        notStarted = false;
    }

}
