/*
 * In-house configuration that never has an interstitial or a rewarded video ready, so the
 * inherited remove-ads banner check also reports false. Its show calls only null-check their
 * arguments through the default helpers.
 */
package app.purchase;

import android.app.Activity;

public final class NoOpInHouseConfiguration implements InHouseConfiguration {

    @Override
    public void showInterstitial(Activity activity, String placement) {
        InHouseConfigurationDefaults.showInterstitialDefault(this, activity, placement);
    }

    @Override
    public boolean isInterstitialReady() {
        return false;
    }

    @Override
    public void showRewardedVideo(Activity activity, String placement) {
        InHouseConfigurationDefaults.showRewardedVideoDefault(this, activity, placement);
    }

    @Override
    public boolean isRewardedReady() {
        return false;
    }
}
