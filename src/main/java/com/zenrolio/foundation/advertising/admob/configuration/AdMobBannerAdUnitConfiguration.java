/*
 * Mediator ad unit configuration that holds an SDK adaptive AdSize. It reports that size in dp as
 * a geometry.AdSize. Each reconfigure method returns a new instance with the same unit ID and SDK
 * size, changing only the options.
 */
package com.zenrolio.foundation.advertising.admob.configuration;

import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration;
import com.zenrolio.foundation.advertising.configuration.AdUnitOptions;
import com.zenrolio.foundation.advertising.configuration.AdUnitProvider;
import com.zenrolio.foundation.advertising.configuration.MediatorAdUnitConfiguration;
import com.google.android.gms.ads.AdSize;

@AdUnitProvider(name = "AdMob")
public class AdMobBannerAdUnitConfiguration extends MediatorAdUnitConfiguration {

    private final AdSize adSize;

    public AdMobBannerAdUnitConfiguration(String id, AdSize adSize, AdUnitOptions options) {
        super(id, options);

        this.adSize = adSize;
    }

    private geometry.AdSize getAdSizeInDp() {
        // SDK AdSize width and height are in dp, so the values pass through unconverted.
        return new geometry.AdSize(adSize.getWidth(), adSize.getHeight());
    }

    @Override
    public geometry.AdSize getActualAdSize() {
        return getAdSizeInDp();
    }

    public AdSize getAdSize() {
        return adSize;
    }

    @Override
    public String getId() {
        // Returns a fixed label rather than the ad unit ID given to the constructor; that ID is
        // read through getAdUnitId().
        return "AdMob Adaptive Banner";
    }

    @Override
    public AdUnitConfiguration optimizedForSpace(geometry.AdSize availableSpace) {
        // The options are rebuilt for the unit's own adaptive dp size, and the new instance keeps
        // the same SDK AdSize.
        geometry.AdSize adSizeInDp = getAdSizeInDp();

        return new AdMobBannerAdUnitConfiguration(getAdUnitId(), adSize, reconfigureWithSize(adSizeInDp));
    }

    @Override
    public MediatorAdUnitConfiguration reconfigureWithName(String name) {
        // Show rate, soft timeout and fixed size are copied from this unit, so only the name
        // differs.
        AdUnitOptions options = new AdUnitOptions(name, getShowRate(), getSoftTimeoutSeconds(), getFixedSizeDp());
        return new AdMobBannerAdUnitConfiguration(getAdUnitId(), adSize, options);
    }

    @Override
    public AdUnitConfiguration reconfigureWithShowRate(float showRate, int softTimeout) {
        // Show rate and soft timeout come from the arguments; the ID and SDK size carry over
        // unchanged.
        return new AdMobBannerAdUnitConfiguration(getAdUnitId(), adSize, reconfigureWithOptions(showRate, softTimeout));
    }
}
