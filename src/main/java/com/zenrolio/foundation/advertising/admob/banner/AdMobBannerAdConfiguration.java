/*
 * Creates AdMobBannerAdView instances that share one ad unit ID and auto-refresh flag. It also
 * reports the pixel height of an anchored adaptive banner at a given pixel width, computed the
 * same way the view sizes itself.
 */
package com.zenrolio.foundation.advertising.admob.banner;

import android.content.Context;
import android.content.res.Resources;

import com.google.android.gms.ads.AdSize;

import app.math.DimensionUtils;

import app.banner.AdHeightProvider;
import app.banner.BannerAd;

public final class AdMobBannerAdConfiguration implements AdHeightProvider {

    public AdMobBannerAdConfiguration(String adUnitId) {
        this(adUnitId, false);
    }

    public AdMobBannerAdConfiguration(String adUnitId, boolean autoRefresh) {
        this.adUnitId = adUnitId;
        this.autoRefresh = autoRefresh;
    }

    private final String adUnitId;
    private final boolean autoRefresh;

    public AdMobBannerAdView createBannerAdView(Context context, int width) {
        return new AdMobBannerAdView(context, this.adUnitId, this.autoRefresh, width);
    }

    @Override
    public int getAdHeight(Context context, int width) {
        // Pixels become dp via the system density before the SDK is asked, and the dp height is
        // scaled back; e.g. 1080 px at density 2.625 gives 411 dp, and a 56 dp answer gives 147
        // px.
        AdSize adaptiveBannerAdSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, DimensionUtils.roundToInt(width / Resources.getSystem().getDisplayMetrics().density));
        return DimensionUtils.roundToInt(adaptiveBannerAdSize.getHeight() * Resources.getSystem().getDisplayMetrics().density);
    }
}
