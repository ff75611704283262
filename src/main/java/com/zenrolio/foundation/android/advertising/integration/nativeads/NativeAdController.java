/*
 * Drives native ads by wrapping a NativeAdsDispatcher around a provider that a subclass supplies.
 * The constructor builds an execution context and the dispatcher, and wires in an ad-unit factory
 * whose units come from the provider. It also routes application lifecycle pause and resume to the
 * dispatcher and schedules the dispatcher's start 1500 ms later. After that, callers use
 * isAdLoaded, showAd, pauseAds and resumeAds. A stopped flag blocks showing, resuming and the
 * loaded check.
 */
package com.zenrolio.foundation.android.advertising.integration.nativeads;

import android.content.Context;
import android.os.Handler;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.ads4.AdLoader;
import app.scheduler.ActionScheduler;

import logging.Log2;
import logging.LogFactory;

import com.zenrolio.foundation.advertising.IAdExecutionContext;
import com.zenrolio.foundation.advertising.provider.content.AdInfo;
import com.zenrolio.foundation.advertising.provider.content.ContentAdUnitFactory;
import com.zenrolio.foundation.advertising.provider.content.NativeAdUnit;
import com.zenrolio.foundation.advertising.provider.content.NativeAdsDispatcher;
import com.zenrolio.foundation.advertising.provider.content.OnAdShowListener;
import com.zenrolio.foundation.android.ApplicationDelegateBase;
import com.zenrolio.foundation.android.advertising.diagnostics.AdDiagnosticsLogger;
import com.zenrolio.foundation.android.advertising.provider.AdExecutionContext;

public abstract class NativeAdController extends AdLoader<NativeAdUnit> {
    private final Context context;
    private final NativeAdProvider adProvider;
    private IAdExecutionContext executionContext;
    private NativeAdsDispatcher dispatcher;
    /**
     * When true, showAd reports an error instead of showing, resumeAds does nothing and isAdLoaded
     * returns false.
     */
    private boolean stopped;

    protected NativeAdController(Context context, NativeAdProvider adProvider, ActionScheduler scheduler) {
        this(context, adProvider, scheduler, LogFactory.getLog("NativeAdController"));
    }

    protected NativeAdController(Context context, NativeAdProvider adProvider, ActionScheduler scheduler, Log2 log) {
        super(adProvider, scheduler, log);

        this.context = context;
        this.adProvider = adProvider;

        // Runs inside the constructor after the superclass constructor, so the inherited log and
        // tracker already exist, and the dispatcher is in place before the constructor returns.
        setUpDispatcher();
    }

    private ContentAdUnitFactory<NativeAdUnit> createAdUnitFactory() {
        return new ContentAdUnitFactory<NativeAdUnit>() {
            @Override
            public NativeAdUnit create() {
                // Each dynamic unit is built for the stored context and gets the inherited
                // statusListener before the dispatcher receives it.
                NativeAdUnit nativeAdUnit = adProvider.createAdUnit(context);
                nativeAdUnit.setAdStatusListener(statusListener);
                return nativeAdUnit;
            }

            @Override
            public NativeAdUnit createStatic() {
                // Reads executionContext when the dispatcher calls it, which is why
                // setUpDispatcher assigns that field before building the dispatcher.
                return adProvider.createStaticAdUnit(executionContext);
            }
        };
    }

    private void setUpDispatcher() {
        log.info("Native ad stack is enabled, initializing");

        // The inherited tracker is passed as the ActionScheduler, and the context keeps only a
        // weak reference to it.
        executionContext = new AdExecutionContext(tracker);

        dispatcher = new NativeAdsDispatcher(createAdUnitFactory(), tracker, AdDiagnosticsLogger.getInstance(), false, log);
        // Dispatcher load events are relayed through the loader's notifyAdLoaded.
        dispatcher.setAdLoadedListener(this::notifyAdLoaded);
        // Only pause and resume do work here; the other callbacks just call the interface
        // defaults.
        ApplicationDelegateBase.getInstance().getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onCreate(LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onCreate(owner);
            }

            @Override
            public void onDestroy(LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onDestroy(owner);
            }

            @Override
            public void onPause(LifecycleOwner owner) {
                pauseAds();
            }

            @Override
            public void onResume(LifecycleOwner owner) {
                resumeAds();
            }

            @Override
            public void onStart(LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onStart(owner);
            }

            @Override
            public void onStop(LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onStop(owner);
            }
        });

        // Handler() binds to the Looper of the thread running the constructor, so the controller
        // must be built on a Looper thread; the start then runs on that thread 1500 ms later.
        new Handler().postDelayed(this::startDispatcher, 1500);
    }

    private void startDispatcher() {
        dispatcher.start();
    }

    public boolean isAdLoaded() {
        // False while stopped, without a dispatcher, or until the dispatcher itself reports a
        // loaded ad.
        return !stopped && dispatcher != null && dispatcher.isAdLoaded();
    }

    public void pauseAds() {
        if (dispatcher != null) {
            dispatcher.pause();
        }
    }

    public void clearAdShowListener() {
        if (dispatcher != null) {
            dispatcher.resetAdShowListener();
        }
    }

    public void resumeAds() {
        // Resuming is refused while stopped, but pausing is not.
        if (stopped) {
            return;
        }

        if (dispatcher != null) {
            dispatcher.resume();
        }
    }

    /**
     * The listener always gets an answer: an error with AdInfo.EmptyInfo when stopped or without a
     * dispatcher, otherwise the dispatcher takes the listener.
     */
    public void showAd(OnAdShowListener listener) {
        if (stopped) {
            listener.onError("Native ads is stopped.", AdInfo.EmptyInfo);
        } else if (dispatcher == null) {
            listener.onError("Native ads not initialized yet (called too early).", AdInfo.EmptyInfo);
        } else {
            dispatcher.showAd(listener);
        }
    }
}
