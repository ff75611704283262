/*
 * Runs the ad side of a host activity for the ads plug-in. The plug-in calls startAds, stopAds and
 * the consent methods, and this class drives the shared interstitial loader, the native-ad holder
 * and a bottom banner it adds to R.id.main_container. The banner field is the activity's ad state:
 * null means no banner is on screen, and startAds creates one only then, and only for users
 * without premium. Consent is read from ConsentStorage each time a banner starts. The rewarded
 * popup's result comes back through onActivityResult under REQUEST_REMOVE_ADS.
 */
package app.ads;

import android.content.Intent;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.brc.PeriodTrackerDiary.R;
import com.zenrolio.foundation.advertising.admob.banner.AdMobBannerAdConfiguration;
import com.zenrolio.foundation.advertising.admob.banner.AdMobBannerAdView;
import com.zenrolio.foundation.advertising.inhouse.DefaultInHouseConfiguration;
import com.zenrolio.foundation.android.advertising.banner.BannerAdContainer;
import com.zenrolio.foundation.android.advertising.diagnostics.AdDiagnosticsLogger;
import com.zenrolio.foundation.android.advertising.diagnostics.BackgroundActivityMonitor;
import com.zenrolio.foundation.android.advertising.diagnostics.TrafficMonitor;

import com.zenrolio.foundation.android.rewardedad.RemoveAdsPopUpActivity;
import com.zenrolio.foundation.android.userconsent.Consent;
import com.zenrolio.foundation.android.userconsent.ConsentStatus2;
import com.zenrolio.foundation.android.userconsent.ConsentStorage;
import com.zenrolio.foundation.android.userconsent.ThemeDefaults;
import com.zenrolio.period.plugins.AdsPlugin;

import app.ads5.AdMobBannerUnits;
import app.ads5.InterstitialAds;
import app.ads5.NativeAdHolder;
import app.ads6.RewardAdTracker;
import app.config.ConsentConfigKt;
import app.config.RemoveAdsConfigKt;
import app.premium.PremiumChecker;

/**
 * The Flutter host's ads layer: the in-house subscription banner takes its style from the
 * subclass, and the ads plug-in's calls (start/stop ads, interstitial availability, the privacy
 * dialogs) are served here.
 */
public abstract class AdsActivity extends FlutterHostActivity implements AdsPlugin.AdsPluginDelegate {

    /**
     * Marks the remove-ads popup's result in onActivityResult; any other request code is passed
     * through untouched.
     */
    private static final int REQUEST_REMOVE_ADS = 1002;
    /**
     * The banner this activity added, or null while none is shown; stopAds clears it and startAds
     * sets it.
     */
    private BannerAdContainer banner;

    /**
     * The style resource handed to the in-house subscription banner through the anonymous
     * configuration in showBanner.
     */
    public abstract int getSubscriptionBannerStyle();

    /**
     * Pauses every interstitial waterfall until startAds, and takes the banner away.
     */
    @Override
    public void stopAds() {
        InterstitialAds.Companion.obtain().stop();
        if (banner != null) {
            ((ViewGroup) banner.getParent()).removeView(banner);
            // Cleared so that the next startAds builds a new banner instead of skipping it.
            banner = null;
        }
    }

    /**
     * Starts the ad diagnostics (ad log, background and foreground data use), creates the shared
     * interstitials and native ads on first use and starts loading the primary interstitial, and
     * shows the banner unless the user owns premium; after stopAds this resumes the waterfalls.
     */
    @Override
    public void startAds() {
        AdDiagnosticsLogger.getInstance().startWithDefaultConfig();
        BackgroundActivityMonitor.init(AdDiagnosticsLogger.getInstance());
        TrafficMonitor.start();
        // Prevents a second banner while one exists; users with premium get none.
        if (banner == null && !PremiumChecker.isPremiumActive()) {
            showBanner();
        }
        // Created once per process; stopAds leaves it in place, so later calls reuse it.
        if (NativeAdHolder.Companion.getInstance() == null) {
            NativeAdHolder.Companion.initialize(getApplicationContext());
        }
        InterstitialAds.Companion.preload();
        InterstitialAds.Companion.obtain().load(this, InterstitialAds.Companion.getPrimaryConfig());
    }

    /**
     * The banner at the bottom of the screen: the in-house subscription banner in this host's
     * style until an AdMob banner loads (personalized only with consent).
     */
    private void showBanner() {
        AdMobBannerAdConfiguration configuration = new AdMobBannerAdConfiguration(
                new AdMobBannerUnits().getAdMobMediatedBannerAdUnitId(), true);
        // The anonymous configuration asks this activity for the style on each call, so a subclass
        // controls it.
        banner = new BannerAdContainer(this, configuration, new DefaultInHouseConfiguration() {
            @Override
            public int getSubscriptionBannerStyle() {
                return AdsActivity.this.getSubscriptionBannerStyle();
            }
        });
        // Sized to the full display width in pixels, matching the MATCH_PARENT layout it is added
        // with below.
        AdMobBannerAdView ad = configuration.createBannerAdView(this, getResources().getDisplayMetrics().widthPixels);
        banner.setBannerAd(ad);
        ((FrameLayout) findViewById(R.id.main_container)).addView(banner, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // Read at each banner start, so a change of consent applies to the next banner; any status
        // other than GRANTED or IMPLICIT starts non-personalized ads.
        ConsentStatus2 consent = new ConsentStorage().getStatus();
        ad.start(consent == ConsentStatus2.GRANTED || consent == ConsentStatus2.IMPLICIT);
    }

    @Override
    public boolean isInterstitialAvailable() {
        // True only once the primary configuration's interstitial has loaded; other configurations
        // are not checked.
        return InterstitialAds.Companion.obtain().isAdLoaded(InterstitialAds.Companion.getPrimaryConfig());
    }

    /**
     * Asks for consent only when the stored status needs it (the dialog cannot be dismissed), and
     * starts the ads once the user has answered.
     */
    @Override
    public void requestPrivacyDialog(boolean useDefaultTheme) {
        // The callback ignores the answer: ads start whether consent was granted or refused, and
        // showBanner then reads the stored status to pick personalization.
        Consent.getInstance().requestConsent(this, ConsentConfigKt.createConsentAppInfo(this), false,
                consentTheme(useDefaultTheme), getApplicationInfo().icon, consentGranted -> startAds());
    }

    /**
     * Opened from the app's privacy menu item: always shows the dialog, which the user may close.
     */
    @Override
    public void showPrivacyDialog() {
        // No callback here: a change made from the menu does not restart ads, so a banner already
        // running keeps its earlier personalization until the next startAds.
        Consent.getInstance().showConsentPrompt(this, ConsentConfigKt.createConsentAppInfo(this), true,
                consentTheme(false), getApplicationInfo().icon);
    }

    /**
     * Opens the rewarded "remove ads" popup; a reward earned there is told to Flutter.
     */
    @Override
    public void showRewardedAd() {
        RemoveAdsPopUpActivity.start(this, RemoveAdsConfigKt.createRemoveAdsPopUpConfig(), REQUEST_REMOVE_ADS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Called first, so other request codes still reach the base class's handling.
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as RESULT_CANCELED after a back press, records no reward and
        // tells Flutter nothing.
        if (requestCode == REQUEST_REMOVE_ADS && resultCode == RESULT_OK) {
            // The reward is recorded before Flutter is told of it.
            RewardAdTracker.recordRewardAdDisplay();
            AdsPlugin.INSTANCE.notifyUserEarnedReward();
        }
    }

    private int consentTheme(boolean useDefaultTheme) {
        // Either the consent library's default theme or the theme in this app's manifest.
        return useDefaultTheme ? ThemeDefaults.defaultThemeResId : getApplicationInfo().theme;
    }
}
