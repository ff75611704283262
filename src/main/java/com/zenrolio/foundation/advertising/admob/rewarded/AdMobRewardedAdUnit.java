/*
 * Wraps a Google Mobile Ads rewarded ad as a ContentAdUnit. internalLoadAd requests an ad and, on
 * success, stores it in loadedRewardedAd, logs how long the load took and attaches a revenue
 * listener. internalShowAd then displays the stored ad. Status and outcome events go back to the
 * base class through onStatusUpdate and the notify methods, with labels from getMediatedAdName.
 * loadedRewardedAd is the only changing state, so internalShowAd needs a successful load first.
 */
package com.zenrolio.foundation.advertising.admob.rewarded;

import logging.LogFactory;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.zenrolio.foundation.advertising.admob.AdMobAdProvider;
import com.zenrolio.foundation.advertising.mediation.AdStatus;
import com.zenrolio.foundation.advertising.provider.content.AdError;
import com.zenrolio.foundation.advertising.provider.content.ContentAdUnit;
import com.zenrolio.foundation.android.debug.DebugMenu;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import analytics.params.AnalyticsLogger;
import app.usage.DurationFormatter;
import app.usage.Event;
import app.usage.EventParam;

import revenue.AdNetwork;
import revenue.AdRevenue;
import revenue.AdRevenueTracker;
import revenue.AdType;

public class AdMobRewardedAdUnit extends ContentAdUnit {

    /**
     * Serves both as the context for RewardedAd.load and as the activity the ad is shown over.
     */
    private final Activity activity;

    /**
     * Passed to the load request and copied into every revenue record, so paid events report the
     * ID actually requested.
     */
    private final String adUnitId;
    /**
     * Null until the first successful load; a failed load or a show leaves it as it is, and only
     * destroyAd or a later successful load changes it.
     */
    private RewardedAd loadedRewardedAd;

    public AdMobRewardedAdUnit(@NonNull Activity activity, @NonNull String adUnitId) {
        super(LogFactory.getLog("AdMobRewardedVideoAdUnit"));
        this.activity = activity;

        // When the debug menu is enabled and its rewarded-test switch is on, the fixed literal
        // replaces the caller's ID for all requests and revenue records of this unit; the choice
        // is made once here, so flipping the switch later leaves an existing unit unchanged.
        this.adUnitId = DebugMenu.isEnabled() && DebugMenu.isTestRewardedAds() ? "ca-app-pub-3940256099942544/5224354917" : adUnitId;
    }

    @Override
    public void destroyAd() {
        // Only drops the reference, which makes isAdLoaded false and returns getMediatedAdName to
        // its fixed label; the paid-event listener keeps its own reference to the ad.
        loadedRewardedAd = null;
    }

    @Override
    public String getMediatedAdName() {
        return loadedRewardedAd != null
                ? AdMobAdProvider.getAdapterName(loadedRewardedAd.getResponseInfo())
                : "AdMobAdapter";
    }

    @Override
    public String getName() {
        return "AdMobRewardedAdUnit";
    }

    @Override
    public void internalLoadAd() {
        // Captured before the request so the logged time covers the whole round trip; a start at
        // 10000 ms and a load at 11500 ms logs 1500.
        final long startLoadTime = System.currentTimeMillis();
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(activity, adUnitId,
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Every load error, whatever its code, is reported as NO_FILL;
                        // loadedRewardedAd is not touched, so an ad loaded earlier stays showable.
                        super.onAdFailedToLoad(loadAdError);
                        onStatusUpdate(getMediatedAdName(), AdStatus.failed());
                        notifyFailed(AdError.NO_FILL);
                    }

                    @Override
                    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                        super.onAdLoaded(rewardedAd);

                        final long loadTime = System.currentTimeMillis() - startLoadTime;
                        AnalyticsLogger.logEvent(new Event("RewardedAdsLoadTime",
                                new EventParam[]{
                                        EventParam.ofString("timeRange", DurationFormatter.bucketDuration(loadTime)),
                                        EventParam.ofLong("time", loadTime)
                                }
                        ));

                        // Stored before the status update and notifyLoaded so getMediatedAdName
                        // names this ad's adapter and isAdLoaded is already true when listeners
                        // react.
                        loadedRewardedAd = rewardedAd;
                        // The listener reads the ad passed in here when a paid event fires, not
                        // loadedRewardedAd, so a later load or destroyAd cannot change it.
                        loadedRewardedAd.setOnPaidEventListener(adValue -> {
                            AdapterResponseInfo loadedAdapterResponseInfo = rewardedAd.getResponseInfo().getLoadedAdapterResponseInfo();
                            // Loaded adapter info can be null, and then the revenue record carries
                            // no ad source name.
                            String adSourceName = loadedAdapterResponseInfo != null ? loadedAdapterResponseInfo.getAdSourceName() : null;
                            // The value stays in micros, e.g. 25000 for 0.025 of the currency
                            // code.
                            AdRevenue paidEvent = new AdRevenue(
                                    adValue.getValueMicros(),
                                    adValue.getCurrencyCode(),
                                    AdNetwork.ADMOB,
                                    adSourceName,
                                    adUnitId,
                                    AdType.REWARDED,
                                    null
                            );
                            AdRevenueTracker.INSTANCE.track(paidEvent);
                        });
                        onStatusUpdate(getMediatedAdName(), AdStatus.received());
                        notifyLoaded();
                    }
                });
        // Runs as soon as load returns; the load callbacks are asynchronous, so requesting is
        // normally reported before received or failed.
        onStatusUpdate(getMediatedAdName(), AdStatus.requesting());
    }

    @Override
    public void internalShowAd() {
        // Needs loadedRewardedAd from a successful load, otherwise this throws
        // NullPointerException; the callback is set before show so the display, dismissal and
        // failure events reach it.
        loadedRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                onStatusUpdate(getMediatedAdName(), AdStatus.dismissing());
                notifyDismissed();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull com.google.android.gms.ads.AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                // A show failure becomes INTERNAL_ERROR with no status update, unlike display and
                // dismissal.
                notifyFailed(AdError.INTERNAL_ERROR);
            }

            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
                onStatusUpdate(getMediatedAdName(), AdStatus.showing());
                notifyDisplayed();
            }
        });
        loadedRewardedAd.show(activity, new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(@NonNull RewardItem item) {
                // The reward is reported through its own listener, separately from display and
                // dismissal.
                notifyUserEarnedReward();
            }
        });
    }

    @Override
    public boolean isAdLoaded() {
        return loadedRewardedAd != null;
    }
}
