/*
 * Wraps a Google Mobile Ads interstitial as an InterstitialAdUnit. internalLoadAd starts an
 * asynchronous InterstitialAd.load with a request from the mediation helper, and the load callback
 * stores the returned ad and notifies the base class. internalShowAd attaches a full-screen
 * callback that forwards clicks, displays, dismissals and show failures, then shows the ad on the
 * held Activity. The interstitialAd field is the shared state: isAdLoaded reports it non-null and
 * destroyAd clears it. The anonymous helper routes mediated-provider statuses into logging, status
 * updates and a heartbeat, and remembers the last provider that reported RECEIVED.
 */
package com.zenrolio.foundation.advertising.admob.interstitial;

import android.app.Activity;
import android.content.Context;

import app.util.StringHelper;

import logging.Log2;
import logging.LogFactory;

import com.zenrolio.foundation.advertising.IAdExecutionContext;
import com.zenrolio.foundation.advertising.admob.AdmobMediationHelper;
import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration;
import com.zenrolio.foundation.advertising.mediation.AdStatus;
import com.zenrolio.foundation.advertising.provider.LoggingAdStatusListener;
import com.zenrolio.foundation.advertising.provider.content.AdError;
import com.zenrolio.foundation.advertising.provider.content.InterstitialAdUnit;
import com.zenrolio.foundation.android.debug.DebugMenu;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import requests.AdRequest;

import platform.AppLogger;

public class AdMobInterstitialAdUnit extends InterstitialAdUnit {

    private static final String AD_MOB_NAME = "AdMob";
    private static final String NOT_SET = "Not set";

    private static final Log2 log = LogFactory.getLogger("AdMobInterstitialAdUnit");

    /**
     * Passed unchanged into every provider event logged by this unit, so analytics can tell the
     * two interstitial kinds apart.
     */
    private final boolean isPoststitial;
    private final Activity context;
    private final String adUnitId;
    private final AdmobMediationHelper<AdRequest> admobMediationHelper;

    /**
     * Starts as NOT_SET; getMediatedAdName returns it and the load log line prints it.
     */
    private String loadedMediatedAdName;

    /**
     * Updated by the helper's setCurrentStatus whenever a RECEIVED status arrives;
     * convertAdapterTypeToName falls back to it for adapters it does not recognise.
     */
    private String lastLoadedCustomMediatedAdName;

    /**
     * Null until a load succeeds and again after destroyAd.
     */
    private InterstitialAd interstitialAd;

    public AdMobInterstitialAdUnit(
            Context context,
            IAdExecutionContext executionContext,
            AdRequest adUnitConfiguration,
            String adUnitId,
            boolean isPoststitial
    ) {
        super(log, executionContext);

        loadedMediatedAdName = NOT_SET;
        lastLoadedCustomMediatedAdName = NOT_SET;

        // The held context is later passed to InterstitialAd.load and to show, which needs an
        // Activity, so any other Context fails here at construction.
        if (!(context instanceof Activity)) {
            throw new RuntimeException("Interstitial must use Activity!");
        }

        this.context = (Activity) context;
        // In test mode the public AdMob sample interstitial unit is requested instead of the configured one
        this.adUnitId = DebugMenu.isTestInterstitialAds()
                ? "ca-app-pub-3940256099942544/1033173712"
                : adUnitId;
        this.isPoststitial = isPoststitial;
        admobMediationHelper = new AdmobMediationHelper<AdRequest>(executionContext, adUnitConfiguration) {

            @Override
            protected AdSize getMediatedAdSize() {
                // An interstitial has no banner dimensions, so the size reported for mediated ads
                // is AdSize.INVALID.
                return AdSize.INVALID;
            }

            @Override
            protected void setCurrentStatus(Class<? extends AdUnitConfiguration> adUnitConfigurationClass,
                    String mediatedAd, AdStatus status) {
                // A null or empty mediated name is replaced by the provider name of the
                // configuration class, so logs and status updates always carry a label.
                if (StringHelper.isNullOrEmpty(mediatedAd)) {
                    mediatedAd = AdUnitConfiguration.getProviderName(adUnitConfigurationClass);
                }
                if (status.getType() == AdStatus.Type.RECEIVED) {
                    lastLoadedCustomMediatedAdName = mediatedAd;
                }

                AdMobInterstitialAdUnit.log.infoFormat("%s (%s) - %s", AdMobInterstitialAdUnit.this.getName(), mediatedAd, status.toString());

                // Status goes to the base unit's listeners, and the heartbeat update follows each
                // status change.
                AdMobInterstitialAdUnit.this.onStatusUpdate(mediatedAd, status);
                AdMobInterstitialAdUnit.this.updateHeartbeat();
            }
        };

    }

    /**
     * Maps an adapter class name to a display label. For example
     * "com.google.ads.mediation.facebook.FacebookAdapter" becomes "FacebookAdapter native", the
     * Huawei package becomes "HuaweiAdapter", and any other name becomes the last custom mediated
     * name if one was received, else the raw class name.
     */
    private String convertAdapterTypeToName(String mediationAdapterClassName) {
        if (mediationAdapterClassName.startsWith("com.google.ads.mediation.")) {
            return createNativeAdapterName(mediationAdapterClassName);
        } else if (mediationAdapterClassName.startsWith("com.hmscl.huawei.ads.mediation_adapter_admob")) {
            return "HuaweiAdapter";
        }

        return !NOT_SET.equals(lastLoadedCustomMediatedAdName) ? lastLoadedCustomMediatedAdName : mediationAdapterClassName;
    }

    public static String createNativeAdapterName(String toCut) {
        String[] split = toCut.split("\\.");
        // Takes the segment after the last dot; a name without dots is kept whole before " native"
        // is appended.
        return split[split.length - 1] + " native";
    }

    @Override
    public void destroyAd() {
        // Only drops the reference, which makes isAdLoaded false; a new load is needed before
        // showing again.
        interstitialAd = null;
    }

    @Override
    public String getMediatedAdName() {
        return loadedMediatedAdName;
    }

    @Override
    public String getName() {
        // Includes the ad unit id actually requested, which is the sample id in test mode.
        return "AdMobInterstitial, " + adUnitId;
    }

    @Override
    protected void internalLoadAd() {
        InterstitialAd.load(context, adUnitId, admobMediationHelper.getAdRequest(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // Every load failure is reported as NO_FILL, whatever code the LoadAdError
                // carries.
                notifyFailed(AdError.NO_FILL);
                LoggingAdStatusListener.logInterstitialProviderEvent(AdStatus.Type.FAILED, isPoststitial, "AdMob");
            }

            @Override
            public void onAdLoaded(InterstitialAd ad) {
                super.onAdLoaded(ad);
                // Stored before notifyLoaded so listeners reacting to the load already see
                // isAdLoaded as true.
                interstitialAd = ad;

                // hashCode here is that of the load callback object, printed as eight hex digits.
                log.infoFormat("%s - loaded ad for %s (%08X)", getName(), getMediatedAdName(), hashCode());

                notifyLoaded();

                String providerName;
                String adapterClassName;
                ResponseInfo responseInfo = ad.getResponseInfo();

                // The provider label is the adapter's simple class name:
                // "com.google.ads.mediation.admob.AdMobAdapter" gives "AdMobAdapter", a last
                // segment of "all_ads" gives "HuaweiAdapter", and a null adapter name gives
                // "AdMobAdapter".
                if (responseInfo.getMediationAdapterClassName() != null) {
                    adapterClassName = responseInfo.getMediationAdapterClassName();
                    if (adapterClassName.indexOf('.') != -1) {
                        adapterClassName = adapterClassName.substring(adapterClassName.lastIndexOf('.') + 1);
                    }

                    if ("all_ads".equals(adapterClassName)) {
                        adapterClassName = "HuaweiAdapter";
                    }
                    providerName = adapterClassName;
                } else {
                    providerName = "AdMobAdapter";
                }

                LoggingAdStatusListener.logInterstitialProviderEvent(AdStatus.Type.RECEIVED, isPoststitial, providerName);
            }
        });

        // Logged once load has been started, rather than from either callback.
        LoggingAdStatusListener.logInterstitialProviderEvent(AdStatus.Type.REQUESTING, isPoststitial, AD_MOB_NAME);
    }

    @Override
    protected void internalShowAd() {
        // The callback is set before show so the displayed, dismissed and failed events are all
        // delivered to it.
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                AppLogger.getInstance().getAnalytics().logEvent(new app.usage.Event("AdMobInterstitial.onAdClicked"));
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                notifyDismissed();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                // Show failures map to INTERNAL_ERROR, unlike load failures, which map to NO_FILL.
                notifyFailed(AdError.INTERNAL_ERROR);
            }

            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
                notifyDisplayed();
            }
        });
        interstitialAd.show(context);
    }

    @Override
    public boolean isAdLoaded() {
        return interstitialAd != null;
    }
}
