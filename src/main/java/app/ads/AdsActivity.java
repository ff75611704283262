package app.ads;

import com.zenrolio.foundation.android.userconsent.Consent;
import com.zenrolio.foundation.android.userconsent.ThemeDefaults;
import com.zenrolio.period.plugins.AdsPlugin;

import app.ads5.InterstitialAds;
import app.config.ConsentConfigKt;

/**
 * The Flutter host's ads layer: the in-house subscription banner takes its style from the
 * subclass, and the ads plug-in's calls (start/stop ads, interstitial availability, the privacy
 * dialogs) are served here.
 */
public abstract class AdsActivity extends FlutterHostActivity implements AdsPlugin.AdsPluginDelegate {

    public abstract int getSubscriptionBannerStyle();

    /**
     * Pauses every interstitial waterfall until startAds.
     */
    @Override
    public void stopAds() {
        InterstitialAds.Companion.obtain().stop();
    }

    /**
     * Creates the shared interstitials on first use and starts loading the primary one; after
     * stopAds this resumes the waterfalls.
     */
    @Override
    public void startAds() {
        InterstitialAds.Companion.preload();
        InterstitialAds.Companion.obtain().load(this, InterstitialAds.Companion.getPrimaryConfig());
    }

    @Override
    public boolean isInterstitialAvailable() {
        return InterstitialAds.Companion.obtain().isAdLoaded(InterstitialAds.Companion.getPrimaryConfig());
    }

    /**
     * Asks for consent only when the stored status needs it (the dialog cannot be dismissed), and
     * starts the ads once the user has answered.
     */
    @Override
    public void requestPrivacyDialog(boolean useDefaultTheme) {
        Consent.getInstance().requestConsent(this, ConsentConfigKt.createConsentAppInfo(this), false,
                consentTheme(useDefaultTheme), getApplicationInfo().icon, consentGranted -> startAds());
    }

    /**
     * Opened from the app's privacy menu item: always shows the dialog, which the user may close.
     */
    @Override
    public void showPrivacyDialog() {
        Consent.getInstance().showConsentPrompt(this, ConsentConfigKt.createConsentAppInfo(this), true,
                consentTheme(false), getApplicationInfo().icon);
    }

    /**
     * The rewarded "remove ads" popup and a rewarded ad unit wired to the plug-in do not exist in
     * the code yet, so there is nothing to show.
     */
    @Override
    public void showRewardedAd() {
    }

    private int consentTheme(boolean useDefaultTheme) {
        return useDefaultTheme ? ThemeDefaults.defaultThemeResId : getApplicationInfo().theme;
    }
}
