/*
 * Keeps one lazily created interstitial ads object built from two static AdMob configurations, a
 * primary and a secondary, both given the same unit ID and the flag false. Companion.preload
 * creates the instance once, and later calls leave it as is. Until then Companion.obtain returns a
 * new NullInterstitialAds on each call, so it never returns null. The static obtain and
 * primaryConfig methods reach the same state without the Companion field.
 */
package app.ads5;

import com.zenrolio.foundation.advertising.admob.interstitial.AdMobInterstitialAdConfiguration;
import com.zenrolio.foundation.android.advertising.integration.interstitial.BaseInterstitialAds;

public final class InterstitialAds extends BaseInterstitialAds {
    public static final Companion Companion = new Companion();
    /**
     * Passed as the first constructor argument, with secondaryConfig as the second.
     */
    private static final AdMobInterstitialAdConfiguration primaryConfig = new AdMobInterstitialAdConfiguration("YOUR_INTERSTITIAL_AD_UNIT_ID", false);
    private static final AdMobInterstitialAdConfiguration secondaryConfig = new AdMobInterstitialAdConfiguration("YOUR_INTERSTITIAL_AD_UNIT_ID", false);
    /**
     * Written only by Companion.preload and read by Companion.obtain.
     */
    private static InterstitialAds instance;

    public InterstitialAds() {
        super(primaryConfig, secondaryConfig);
    }

    // For Kotlin callers, which read InterstitialAds.Companion as the nested class, not the field.
    public static com.zenrolio.foundation.android.advertising.integration.interstitial.InterstitialAds obtain() {
        return Companion.obtain();
    }

    public static AdMobInterstitialAdConfiguration primaryConfig() {
        return primaryConfig;
    }

    public static final class Companion {
        private Companion() {
        }

        public final AdMobInterstitialAdConfiguration getPrimaryConfig() {
            return InterstitialAds.primaryConfig;
        }

        public final AdMobInterstitialAdConfiguration getSecondaryConfig() {
            return InterstitialAds.secondaryConfig;
        }

        // Falls back to the library's stand-in until preload() has created the instance.
        public final com.zenrolio.foundation.android.advertising.integration.interstitial.InterstitialAds obtain() {
            com.zenrolio.foundation.android.advertising.integration.interstitial.InterstitialAds interstitialAds;
            if (InterstitialAds.instance == null) {
                interstitialAds = new com.zenrolio.foundation.android.advertising.integration.interstitial.NullInterstitialAds();
            } else {
                interstitialAds = InterstitialAds.instance;
            }
            return interstitialAds;
        }

        /**
         * A second call after the instance exists returns early, so the two configs are never
         * bound to another object.
         */
        public final void preload() {
            if (InterstitialAds.instance != null) {
                return;
            }
            InterstitialAds.instance = new InterstitialAds();
        }
    }
}
