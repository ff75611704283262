/*
 * Keeps one InterstitialWaterfall per ad configuration, keyed by its ad unit id, and sends load,
 * isAdLoaded and showAd calls to the matching waterfall. The constructor builds every waterfall on
 * one shared main-looper scheduler and funnels each waterfall's loaded signal into a single
 * listener field. It also hooks the application delegate's lifecycle so all waterfalls pause and
 * resume together. While the stopped flag set by stop() is true, those lifecycle calls are ignored
 * and queries fail until the next load() clears it. Separately, any paused activity whose class
 * name starts with a registered provider namespace is finished.
 */
package com.zenrolio.foundation.android.advertising.integration.interstitial;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import logging.LogFactory;
import logging.Logger;

import com.zenrolio.foundation.advertising.provider.content.AdInfo;
import com.zenrolio.foundation.advertising.provider.content.IAdLoadedListener;
import com.zenrolio.foundation.advertising.provider.content.OnAdShowListener;
import com.zenrolio.foundation.android.ApplicationDelegateBase;
import com.zenrolio.foundation.android.advertising.provider.ProviderRegistry;

import java.util.HashMap;
import java.util.Map;

import app.android.MainLooperScheduler;

public class BaseInterstitialAds implements InterstitialAds {

    public interface InterstitialConfiguration {
    }

    private static final Logger log = LogFactory.getLogger("BaseInterstitialAds");

    /**
     * Shared by all waterfalls, so a load in any one of them triggers it; notifyAdLoaded skips it
     * while it is null.
     */
    private IAdLoadedListener adLoadedListener;
    /**
     * Keyed by getAdUnitId(); two configs with the same id collapse into one entry, and the later
     * one replaces the earlier.
     */
    private final Map<String, InterstitialWaterfall> waterfalls;
    /**
     * Set only by stop() and cleared only by load(); while true, isAdLoaded returns false and
     * showAd reports an error.
     */
    private boolean stopped;

    protected BaseInterstitialAds(InterstitialAdConfig... adConfigs) {
        // Uses poststitial false and the class logger.
        this(false, log, adConfigs);
    }

    protected BaseInterstitialAds(boolean poststitial, Logger log, InterstitialAdConfig... adConfigs) {
        // With no configs the map would stay empty and every later id check would throw, so
        // construction fails early instead.
        if (adConfigs.length == 0) {
            throw new RuntimeException("No interstitial configurations were provided!");
        }
        waterfalls = new HashMap<>();
        // A single scheduler is shared by every waterfall and passed on to each waterfall's
        // execution context.
        MainLooperScheduler scheduler = new MainLooperScheduler();


        // init waterfalls for all configurations
        for (InterstitialAdConfig adConfig : adConfigs) {

            InterstitialWaterfall waterfall =
                    new InterstitialWaterfall(adConfig, scheduler, poststitial, log);
            waterfall.setAdLoadedListener2(() -> {
                notifyAdLoaded();
            });
            waterfalls.put(adConfig.getAdUnitId(), waterfall);
        }

        // subscribe to host application delegate's lifecycle events
        ApplicationDelegateBase.getInstance().getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onPause(@NonNull LifecycleOwner owner) {
                // Keeps a stopped manager from being resumed by app lifecycle changes; stop() has
                // already paused everything.
                if (stopped) {
                    return;
                }
                pauseAll();
            }

            @Override
            public void onResume(@NonNull LifecycleOwner owner) {
                if (stopped) {
                    return;
                }
                resumeAll();
            }
        });

        // activity callbacks and "manual" activity closing
        registerActivityCallbacks();
    }

    private void registerActivityCallbacks() {
        ApplicationDelegateBase.getInstance().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            } // ignored

            @Override
            public void onActivityStarted(Activity activity) {
            } // ignored

            @Override
            public void onActivityResumed(Activity activity) {
            } // ignored

            @Override
            public void onActivityPaused(Activity activity) {
                // The first namespace key that prefixes the class name decides the match; for
                // example, key "a.b" matches activity "a.b.AdScreen". The activity is finished
                // unless it is already finishing, and the scan ends either way.
                String className = activity.getClass().getName();
                for (Map.Entry<String, ?> entry :
                        ProviderRegistry.getNamespaceProviders().entrySet()) {
                    if (className.startsWith(entry.getKey())) {
                        if (!activity.isFinishing()) {
                            log.info("Manually closing activity " + className);
                            activity.finish();
                        }
                        break;
                    }
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
            } // ignored

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            } // ignored

            @Override
            public void onActivityDestroyed(Activity activity) {
            } // ignored
        });
    }

    /**
     * On the first call this schedules the waterfall's delayed dispatcher setup; later calls only
     * resume a paused dispatcher.
     */
    private void resumeWaterfall(Activity activity,
                                 InterstitialWaterfall waterfall) {
        waterfall.start(activity);
    }

    private void notifyAdLoaded() {
        if (adLoadedListener != null) {
            adLoadedListener.onAdLoaded();
        }
    }

    private void pauseAll() {
        for (Map.Entry<String, InterstitialWaterfall> entry : waterfalls.entrySet()) {
            entry.getValue().pause();
        }
    }

    private void resumeAll() {
        for (Map.Entry<String, InterstitialWaterfall> entry : waterfalls.entrySet()) {
            entry.getValue().resume();
        }
    }

    /**
     * Callers run this before map lookups, so the following get never returns null for an id that
     * was never configured.
     */
    private void checkWaterfallId(String configurationId) {
        if (waterfalls.get(configurationId) == null) {
            throw new RuntimeException("Unknown waterfall id!");
        }
    }


    @Override
    public void load(Activity activity, InterstitialAdConfig... adConfigs) {
        // After stop(), this call only clears the flag and resumes every waterfall; the passed
        // configs are neither checked nor started.
        if (stopped) { // starting again
            stopped = false;
            resumeAll();
            return;
        }
        for (InterstitialAdConfig adConfig : adConfigs) {
            checkWaterfallId(adConfig.getAdUnitId());
            resumeWaterfall(activity, waterfalls.get(adConfig.getAdUnitId()));
        }
    }

    @Override
    public boolean isAdLoaded(InterstitialAdConfig adConfig) {
        if (stopped) {
            return false;
        }
        checkWaterfallId(adConfig.getAdUnitId());
        return waterfalls.get(adConfig.getAdUnitId()).isAdLoaded();
    }

    @Override
    public void showAd(InterstitialAdConfig adConfig, OnAdShowListener listener) {
        if (stopped) {
            // The listener is called synchronously, before any waterfall lookup.
            listener.onError("Interstitial ads is stopped.", AdInfo.EmptyInfo);
            return;
        }
        checkWaterfallId(adConfig.getAdUnitId());
        waterfalls.get(adConfig.getAdUnitId()).showAd(listener);
    }

    @Override
    public void stop() {
        // The flag is set before pausing so that a later lifecycle onResume cannot undo the pause.
        stopped = true;
        pauseAll();
    }

}
