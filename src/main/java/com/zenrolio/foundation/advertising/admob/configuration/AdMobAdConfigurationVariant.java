/*
 * Builds the ordered list of ad unit configurations for a banner slot from flags on the unit info.
 * It may add an in-house 320x50 unit first, followed by an adaptive SDK banner sized to the full
 * display width. The list goes into an AdMediatorConfiguration, and it stays empty when neither
 * flag is set.
 */
package com.zenrolio.foundation.advertising.admob.configuration;

import android.content.Context;

import com.zenrolio.foundation.advertising.configuration.AdMediatorConfiguration;
import com.zenrolio.foundation.advertising.configuration.AdSizeClass;
import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration;
import com.zenrolio.foundation.advertising.configuration.AdUnitOptions;
import com.zenrolio.foundation.advertising.configuration.BannerAdUnitInfo;
import com.zenrolio.foundation.advertising.configuration.IAdConfigurationVariant;
import com.zenrolio.foundation.advertising.configuration.InHouseAdUnitConfiguration;
import com.zenrolio.foundation.android.ApplicationDelegateBase;
import com.google.android.gms.ads.AdSize;

import units.DisplayUnits;

import java.util.LinkedList;
import java.util.List;

public class AdMobAdConfigurationVariant implements IAdConfigurationVariant {

    private final BannerAdUnitInfo adUnitInfo;

    public AdMobAdConfigurationVariant(BannerAdUnitInfo adUnitInfo) {
        this.adUnitInfo = adUnitInfo;
    }

    @Override
    public AdMediatorConfiguration getAdConfiguration(geometry.AdSize bannerAdSize, AdSizeClass adSizeClass) {
        List<AdUnitConfiguration> adUnitConfigurations = new LinkedList<AdUnitConfiguration>();

        // The in-house unit is added only for the BANNER size class and before the SDK unit, so it
        // leads the list.
        if (adUnitInfo.inHouseAdsEnabled()) {
            if (adSizeClass == AdSizeClass.BANNER) {
                adUnitConfigurations.add(new InHouseAdUnitConfiguration(AdUnitConfiguration.ADSIZE_320x50));
            }
        }

        if (adUnitInfo.supportsAdmobMediation()) {
            // Only LEADERBOARD takes the leaderboard ID; every other size class, BANNER included,
            // uses the banner ID.
            String adId = adSizeClass == AdSizeClass.LEADERBOARD
                    ? adUnitInfo.getAdMobMediatedLeaderboardAdUnitId()
                    : adUnitInfo.getAdMobMediatedBannerAdUnitId();

            Context context = ApplicationDelegateBase.getInstance();
            // Size is taken from the whole display width in dp, the same way as in
            // AdMobAdConfiguration.getAdHeight.
            AdSize adaptiveBannerAdSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, DisplayUnits.pxToDp(context.getResources().getDisplayMetrics().widthPixels));

            adUnitConfigurations.add(
                new AdMobBannerAdUnitConfiguration(
                    adId,
                    adaptiveBannerAdSize,
                    new AdUnitOptions("AdMobWaterfall", 1.0f, 30)
                )
            );
        }

        return new AdMediatorConfiguration(adUnitConfigurations);
    }
}
