/*
 * Banner ad configuration backed by a stored unit-info object. Mediation setup is delegated to a
 * fresh AdMobAdConfigurationVariant, and the height reserved for the banner uses the full display
 * width.
 */
package com.zenrolio.foundation.advertising.admob.configuration;

import app.ads3.BannerAdConfiguration;

import android.content.Context;

import com.zenrolio.foundation.advertising.configuration.AdMediatorConfiguration;
import com.zenrolio.foundation.advertising.configuration.AdSizeClass;
import com.zenrolio.foundation.advertising.configuration.BannerAdUnitInfo;
import com.zenrolio.foundation.android.ApplicationDelegateBase;
import com.google.android.gms.ads.AdSize;

import units.DisplayUnits;

public class AdMobAdConfiguration extends BannerAdConfiguration {

    private final BannerAdUnitInfo adUnitInfo;

    public AdMobAdConfiguration(BannerAdUnitInfo adUnitInfo) {
        this.adUnitInfo = adUnitInfo;
    }

    @Override
    public AdMediatorConfiguration getAdConfiguration(geometry.AdSize bannerAdSize, AdSizeClass adSizeClass) {
        return new AdMobAdConfigurationVariant(adUnitInfo).getAdConfiguration(bannerAdSize, adSizeClass);
    }

    @Override
    public int getAdHeight() {
        // The application-wide context supplies display metrics. The width goes px to dp for the
        // SDK, and the returned dp height goes back to px through DisplayUnits.
        Context context = ApplicationDelegateBase.getInstance();
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, DisplayUnits.pxToDp(context.getResources().getDisplayMetrics().widthPixels));

        return DisplayUnits.dpToPx(adSize.getHeight());
    }
}
