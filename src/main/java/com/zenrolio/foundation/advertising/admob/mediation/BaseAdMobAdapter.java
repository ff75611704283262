/*
 * Base for custom AdMob mediation adapters that serve banners and interstitials from the app's own
 * ad stack. initialize reports success at once without any setup. Each request reads the
 * "parameter" and "label" strings from the server bundle and finds an IMediatedAdHelper through
 * AdMobAdMediator from the request keywords, the subclass's ad type and the label. If the
 * configuration is present, a helper exists, the stack is not paused and the parameter parses as
 * JSON, the parsed JSON and helper go to the subclass's requestBanner or requestInterstitial.
 * Every rejection reaches the listener's onAdFailedToLoad as an AdError with code 100 and the
 * subclass's error domain.
 */
package com.zenrolio.foundation.advertising.admob.mediation;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.zenrolio.foundation.advertising.admob.AdMobAdMediator;
import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.MediationBannerAdapter;
import com.google.android.gms.ads.mediation.MediationBannerListener;
import com.google.android.gms.ads.mediation.MediationConfiguration;
import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;
import com.google.android.gms.ads.mediation.VersionInfo;

import i6.BannerAdData;
import i6.InterstitialAdData;

import java.util.List;

import kotlin.NotImplementedError;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseAdMobAdapter extends Adapter implements MediationBannerAdapter, MediationInterstitialAdapter {

    /**
     * Bundle key holding the label used to find the mediated ad helper; PARAMETER holds the JSON
     * configuration passed to the subclass.
     */
    public static final String LABEL = "label";
    public static final String PARAMETER = "parameter";
    /**
     * The companion holds no state and declares only constructors.
     */
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * May return null when the keywords carry no helper for this type and label; both request
     * methods report that case as "No mediation helper found".
     */
    private final IMediatedAdHelper<?> createMediatedAdHelper(MediationAdRequest request, String label) {
        return AdMobAdMediator.getMediatedAdHelper(request.getKeywords(), getMediatedAdType(), label);
    }

    @Override
    public View getBannerView() {
        // Any caller asking this adapter for a banner view gets a NotImplementedError.
        throw new NotImplementedError("An operation is not implemented: " + "Not yet implemented");
    }

    @Override
    public void initialize(Context context, InitializationCompleteCallback initializationCompleteCallback, List<MediationConfiguration> mediationConfigurations) {
        // These checks throw before any work when an argument is null, so the callback is never
        // reached with a null input.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(initializationCompleteCallback, "initializationCompleteCallback");
        Intrinsics.checkNotNullParameter(mediationConfigurations, "mediationConfigurations");
        initializationCompleteCallback.onInitializationSucceeded();
    }

    /**
     * The error code is always 100, so listeners distinguish causes only by the message text.
     */
    public final void notifyError(MediationBannerListener mediationBannerListener, MediationBannerAdapter mediationBannerAdapter, String str) {
        Intrinsics.checkNotNullParameter(mediationBannerListener, "<this>");
        Intrinsics.checkNotNullParameter(mediationBannerAdapter, "adapter");
        Intrinsics.checkNotNullParameter(str, "message");
        mediationBannerListener.onAdFailedToLoad(mediationBannerAdapter, new AdError(100, str, getErrorDomain()));
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void requestBannerAd(Context context, MediationBannerListener mediationBannerListener, Bundle bundle, AdSize adSize, MediationAdRequest mediationAdRequest, Bundle bundle2) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(mediationBannerListener, "mediationBannerListener");
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        Intrinsics.checkNotNullParameter(adSize, "adSize");
        Intrinsics.checkNotNullParameter(mediationAdRequest, "mediationAdRequest");
        // Both keys must be present; a missing one fails the request before any helper lookup.
        String string = bundle.getString(PARAMETER);
        String string2 = bundle.getString(LABEL);
        if (string == null || string2 == null) {
            notifyError(mediationBannerListener, this, "Invalid configuration");
            return;
        }
        IMediatedAdHelper<?> iMediatedAdHelper = createMediatedAdHelper(mediationAdRequest, string2);
        if (iMediatedAdHelper == null) {
            notifyError(mediationBannerListener, this, "No mediation helper found");
            return;
        }
        // A paused stack fails the request immediately instead of deferring it.
        if (iMediatedAdHelper.isPaused()) {
            notifyError(mediationBannerListener, this, "Skip ad request due to ad stack is paused");
        } else {
            // Invalid JSON in the parameter is reported through the listener as a load failure;
            // the same applies to requestInterstitialAd.
            try {
                // The helper is passed as a raw type, so the BannerAdData type argument expected
                // by requestBanner is not checked at runtime.
                requestBanner(context, mediationBannerListener, new JSONObject(string), adSize, mediationAdRequest, (IMediatedAdHelper) iMediatedAdHelper);
            } catch (JSONException e) {
                notifyError(mediationBannerListener, this, "Invalid configuration");
            }
        }
    }

    @Override
    public void requestInterstitialAd(Context context, MediationInterstitialListener mediationInterstitialListener, Bundle bundle, MediationAdRequest mediationAdRequest, Bundle bundle2) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(mediationInterstitialListener, "mediationInterstitialListener");
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        Intrinsics.checkNotNullParameter(mediationAdRequest, "mediationAdRequest");
        String string = bundle.getString(PARAMETER);
        String string2 = bundle.getString(LABEL);
        if (string == null || string2 == null) {
            notifyError(mediationInterstitialListener, this, "Invalid configuration");
            return;
        }
        IMediatedAdHelper<?> iMediatedAdHelper = createMediatedAdHelper(mediationAdRequest, string2);
        if (iMediatedAdHelper == null) {
            notifyError(mediationInterstitialListener, this, "No mediation helper found");
            return;
        }
        if (iMediatedAdHelper.isPaused()) {
            notifyError(mediationInterstitialListener, this, "Skip ad request due to ad stack is paused");
        } else {
            try {
                // The same raw-type hand-off as for banners, here to a helper typed for
                // InterstitialAdData.
                requestInterstitial(context, mediationInterstitialListener, new JSONObject(string), mediationAdRequest, (IMediatedAdHelper) iMediatedAdHelper);
            } catch (JSONException e) {
                notifyError(mediationInterstitialListener, this, "Invalid configuration");
            }
        }
    }

    /**
     * Picks the largest standard size that fits inside the offered one. For example 800x100 gives
     * LEADERBOARD (728x90), 400x60 gives BANNER (320x50), and 300x250 is returned unchanged
     * because 300 is narrower than the 320 width of BANNER.
     */
    public final AdSize selectBannerSize(AdSize adSize) {
        AdSize adSize2;
        Intrinsics.checkNotNullParameter(adSize, "adSize");
        if (adSize.getWidth() >= AdSize.LEADERBOARD.getWidth() && adSize.getHeight() >= AdSize.LEADERBOARD.getHeight()) {
            adSize2 = AdSize.LEADERBOARD;
            Intrinsics.checkNotNullExpressionValue(adSize2, "{\n            AdSize.LEADERBOARD\n        }");
        } else {
            if (adSize.getWidth() < AdSize.BANNER.getWidth() || adSize.getHeight() < AdSize.BANNER.getHeight()) {
                return adSize;
            }
            adSize2 = AdSize.BANNER;
            Intrinsics.checkNotNullExpressionValue(adSize2, "{\n            AdSize.BANNER\n        }");
        }
        return adSize2;
    }

    /**
     * Does nothing in this class; showing an interstitial depends on a subclass overriding it.
     */
    @Override
    public void showInterstitial() {
    }

    public final void notifyError(MediationInterstitialListener mediationInterstitialListener, MediationInterstitialAdapter mediationInterstitialAdapter, String str) {
        Intrinsics.checkNotNullParameter(mediationInterstitialListener, "<this>");
        Intrinsics.checkNotNullParameter(mediationInterstitialAdapter, "adapter");
        Intrinsics.checkNotNullParameter(str, "message");
        mediationInterstitialListener.onAdFailedToLoad(mediationInterstitialAdapter, new AdError(100, str, getErrorDomain()));
    }

    @Override
    public VersionInfo getSDKVersionInfo() {
        // Both the SDK and the adapter report version 1.0.0.
        return new VersionInfo(1, 0, 0);
    }

    @Override
    public VersionInfo getVersionInfo() {
        return new VersionInfo(1, 0, 0);
    }

    /**
     * Domain placed in every AdError this class creates.
     */
    protected abstract String getErrorDomain();

    /**
     * Configuration type used with the label to look up the mediated ad helper.
     */
    public abstract Class<? extends AdUnitConfiguration> getMediatedAdType();

    /**
     * Receives a configuration already validated as present and parsed as JSON, plus a helper for
     * a stack that was not paused.
     */
    public abstract void requestBanner(Context context, MediationBannerListener mediationBannerListener, JSONObject jSONObject, AdSize adSize, MediationAdRequest mediationAdRequest, IMediatedAdHelper<BannerAdData> iMediatedAdHelper);

    public abstract void requestInterstitial(Context context, MediationInterstitialListener mediationInterstitialListener, JSONObject jSONObject, MediationAdRequest mediationAdRequest, IMediatedAdHelper<InterstitialAdData> iMediatedAdHelper);
}
