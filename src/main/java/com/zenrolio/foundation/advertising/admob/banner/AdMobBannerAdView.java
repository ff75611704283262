/*
 * Wraps an SDK AdView sized as an anchored adaptive banner and drives its loading. start() fixes
 * the personalization choice and issues the first request. Each load result reschedules the next
 * load 30 seconds later when auto-refresh is on and the view is not paused. pause() and resume()
 * carry the elapsed display time across so a refresh keeps its remaining wait. A
 * network-availability callback forces an immediate reload once the last ad is older than the
 * interval. All load decisions run on the main looper and share the started, paused and in-flight
 * flags.
 */
package com.zenrolio.foundation.advertising.admob.banner;

import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;

import kotlin.text.StringsKt;

import java.util.concurrent.TimeUnit;

import platform.AppLogger;

import app.math.DimensionUtils;

import app.banner.BannerAd;
import app.banner.BannerListener;

public final class AdMobBannerAdView implements BannerAd {
    private final boolean autoRefresh;
    private final AdView adView;
    /**
     * True from loadAd until either load callback fires; it keeps a second request from
     * overlapping one in flight.
     */
    private boolean loadRequestStarted;
    private boolean isPaused;
    private boolean isStarted;
    private BannerListener listener;
    private boolean personalizedAds;
    /**
     * Milliseconds the current ad had been shown when pause() ran; resume() uses it to shorten the
     * next wait.
     */
    private long adDisplayDuration;
    /**
     * elapsedRealtime of the last successful load; stays null until the first ad arrives, and
     * failed loads do not change it.
     */
    private Long lastLoadedAdTimeMark;
    private final Context context;
    private final long adRefreshInterval;
    /**
     * Used only for refresh runnables, so clearing all of its messages cancels exactly the pending
     * refresh.
     */
    private final Handler refreshHandler;
    private final MyNetworkCallback networkCallback;

    private final class MyNetworkCallback extends ConnectivityManager.NetworkCallback {
        public MyNetworkCallback() {
        }

        @Override
        public void onAvailable(Network network) {
            // Network callbacks do not arrive on the main thread, so the work is posted to the
            // main looper where the flags and refreshHandler are used.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(() -> onConnectionBecomeAvailable());
        }
    }

    public AdMobBannerAdView(Context context,
                             String adUnitId,
                             boolean autoRefresh,
                             int width) {
        this.adDisplayDuration = 0;
        this.adRefreshInterval = TimeUnit.SECONDS.toMillis(30);
        this.refreshHandler = new Handler(Looper.getMainLooper());
        this.networkCallback = new MyNetworkCallback();
        this.context = context;
        this.autoRefresh = autoRefresh;

        // Same px-to-dp conversion as AdMobBannerAdConfiguration.getAdHeight, so the reserved
        // height matches the loaded banner.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, DimensionUtils.roundToInt(width / Resources.getSystem().getDisplayMetrics().density));

        this.adView = new AdView(context);
        this.adView.setAdUnitId(adUnitId);
        this.adView.setAdSize(adSize);
        this.adView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                BannerListener listener = AdMobBannerAdView.this.listener;
                if (listener != null) {
                    listener.onAdClicked(AdMobBannerAdView.this.getLoadedAdProviderName());
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                super.onAdFailedToLoad(error);
                BannerListener listener = AdMobBannerAdView.this.listener;
                if (listener != null) {
                    listener.onAdFailedToLoad();
                }

                // The flag is cleared before rescheduling so the later internalStart is not
                // rejected as a duplicate; a failure retries after the full interval.
                AdMobBannerAdView.this.loadRequestStarted = false;
                if (AdMobBannerAdView.this.autoRefresh) {
                    if (!AdMobBannerAdView.this.isPaused) {
                        AdMobBannerAdView.this.scheduleAdRefresh(AdMobBannerAdView.this.adRefreshInterval);
                    }
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                BannerListener listener = AdMobBannerAdView.this.listener;
                if (listener != null) {
                    listener.onAdLoaded(AdMobBannerAdView.this.getLoadedAdProviderName());
                }

                // Stamped on every success; pause() and onConnectionBecomeAvailable() measure the
                // ad's age from here.
                AdMobBannerAdView.this.lastLoadedAdTimeMark = SystemClock.elapsedRealtime();
                AdMobBannerAdView.this.loadRequestStarted = false;
                if (AdMobBannerAdView.this.autoRefresh) {
                    if (!AdMobBannerAdView.this.isPaused) {
                        AdMobBannerAdView.this.scheduleAdRefresh(AdMobBannerAdView.this.adRefreshInterval);
                    }
                }
            }
        });
        // Registration happens in the constructor, so a missing ConnectivityManager makes
        // construction throw IllegalStateException.
        registerNetworkCallback();
    }

    private void cancelScheduledAdRefresh() {
        refreshHandler.removeCallbacksAndMessages(null);
    }

    private AdRequest createAdRequest(boolean isPersonalizedAds) {
        Bundle extras = new Bundle();
        // "npa" = "1" asks AdMob for non-personalized ads
        extras.putString("npa", isPersonalizedAds ? "0" : "1");
        AdRequest request = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();

        return request;
    }

    /**
     * Returns the text after the last dot of the mediation adapter class name, e.g. a.b.FooAdapter
     * gives FooAdapter. It falls back to AdMobAdapter when there is no response, no class name or
     * no dot, and replaces the short name all_ads with a fixed label.
     */
    private String getLoadedAdProviderName() {
        String adapterName;

        String adapter = "AdMobAdapter";
        ResponseInfo responseInfo = adView.getResponseInfo();
        if (responseInfo == null || responseInfo.getMediationAdapterClassName() == null) {
            adapterName = adapter;
        } else {
            String className = responseInfo.getMediationAdapterClassName();
            if (className == null) {
                adapterName = adapter;
            } else if (StringsKt.indexOf(className, '.', 0, false) == -1) {
                adapterName = adapter;
            } else {
                adapterName = className.substring(StringsKt.lastIndexOf(className, '.', StringsKt.getLastIndex(className), false) + 1);

                if ("all_ads".equals(adapterName)) {
                    adapterName = "HuaweiAdapter";
                }
            }
        }

        return adapterName;
    }

    /**
     * Does nothing while paused or while a load is in flight. The flag is set before loadAd so a
     * re-entrant call in between is rejected, and the listener hears onAdRequested after the
     * request is issued.
     */
    private void internalStart() {
        if (isPaused) {
            return;
        }

        if (loadRequestStarted) {
            return;
        }

        loadRequestStarted = true;
        adView.loadAd(createAdRequest(personalizedAds));
        BannerListener listener = this.listener;
        if (listener != null) {
            listener.onAdRequested();
        }
    }

    /**
     * Ignored until start() has run, and it applies whether or not auto-refresh is on. It reloads
     * at once if no ad has loaded yet or the last one is older than 30 s; e.g. 45 s old gives
     * 45000 > 30000 and triggers a reload, while 10 s old leaves any pending refresh in place.
     */
    private void onConnectionBecomeAvailable() {
        if (!isStarted) {
            return;
        }

        Long lastLoadedAdTimeMark = this.lastLoadedAdTimeMark;
        Long kotlinDuration = lastLoadedAdTimeMark != null ? SystemClock.elapsedRealtime() - lastLoadedAdTimeMark : null;
        if (kotlinDuration == null || kotlinDuration > this.adRefreshInterval) {
            scheduleAdRefresh(0);
        }
    }

    private void registerNetworkCallback() {
        Object system = ContextCompat.getSystemService(context, ConnectivityManager.class);
        if (system == null) {
            String str = "The service " + ConnectivityManager.class.getSimpleName() + " could not be retrieved.";
            throw new IllegalStateException(str.toString());
        }
        ConnectivityManager cm = (ConnectivityManager) system;
        try {
            NetworkRequest request = new NetworkRequest.Builder().build();
            cm.registerNetworkCallback(request, networkCallback);
        } catch (SecurityException e) {
            AppLogger.getInstance().getLogger().logError("RD-1423", e);
        }
    }

    /**
     * Any pending refresh is cancelled first, so at most one is ever queued; a zero delay loads
     * synchronously instead of posting.
     */
    private void scheduleAdRefresh(long delay) {
        cancelScheduledAdRefresh();
        if (delay == 0) {
            internalStart();
        } else {
            refreshHandler.postDelayed(() -> internalStart(), delay);
        }
    }

    private void unregisterNetworkCallback() {
        Object system = ContextCompat.getSystemService(context, ConnectivityManager.class);
        if (system == null) {
            String str = "The service " + ConnectivityManager.class.getSimpleName() + " could not be retrieved.";
            throw new IllegalStateException(str.toString());
        }
        ConnectivityManager cm = (ConnectivityManager) system;
        try {
            cm.unregisterNetworkCallback(networkCallback);
        } catch (SecurityException e) {
            AppLogger.getInstance().getLogger().logError("RD-1423", e);
        }
    }

    @Override
    public void destroy() {
        // Unregistering first stops further reconnect reloads before the AdView is torn down and
        // the pending refresh is dropped.
        unregisterNetworkCallback();
        adView.destroy();
        cancelScheduledAdRefresh();
    }

    @Override
    public View getView() {
        return adView;
    }

    @Override
    public void pause() {
        // isPaused also stops the load callbacks from rescheduling while paused.
        isPaused = true;
        adView.pause();
        cancelScheduledAdRefresh();

        // Records only the display time up to the pause, not the time spent paused; e.g. a pause
        // 12 s after a load stores 12000.
        adDisplayDuration = lastLoadedAdTimeMark == null ? 0 : SystemClock.elapsedRealtime() - lastLoadedAdTimeMark;
    }

    @Override
    public void resume() {
        isPaused = false;
        adView.resume();

        // With auto-refresh on and no load in flight, the remaining wait is the interval minus the
        // stored time; e.g. 30000 − 12000 gives a refresh in 18 s. Zero (no ad yet) or a value of
        // 30 s or more loads immediately.
        if (autoRefresh) {
            if (!loadRequestStarted) {
                if (adDisplayDuration != 0) {
                    if (adDisplayDuration < adRefreshInterval) {
                        scheduleAdRefresh(adRefreshInterval - adDisplayDuration);
                    } else {
                        scheduleAdRefresh(0);
                    }
                } else {
                    scheduleAdRefresh(0);
                }
            }
        }
    }

    @Override
    public void setListener(BannerListener listener) {
        this.listener = listener;
    }

    /**
     * Only the first call has any effect; later calls cannot change the personalization setting.
     */
    public void start(boolean personalizedAds) {
        if (isStarted) {
            return;
        }

        isStarted = true;
        this.personalizedAds = personalizedAds;

        internalStart();
    }
}
