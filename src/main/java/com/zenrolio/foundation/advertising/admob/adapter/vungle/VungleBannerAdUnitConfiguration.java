/*
 * Describes a Vungle banner ad unit as an app string and a fixed ad size, with the options held by
 * AdUnitConfiguration. The size and a constant id are read back through the overrides.
 * Reconfiguring the show rate or timeout returns a new instance and leaves this one as it was,
 * since both fields are final.
 */
package com.zenrolio.foundation.advertising.admob.adapter.vungle;

import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration;
import com.zenrolio.foundation.advertising.configuration.AdUnitOptions;
import com.zenrolio.foundation.advertising.configuration.AdUnitProvider;

import geometry.AdSize;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@AdUnitProvider(name = "Vungle")
public final class VungleBannerAdUnitConfiguration extends AdUnitConfiguration {
    private final String app;
    private final AdSize adSizeDp;

    // Default-argument constructor: bit 4 of the mask selects the default options.
    public VungleBannerAdUnitConfiguration(String app, AdSize adSize, AdUnitOptions adUnitOptions, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Example: mask 7 gives 7 & 4 = 4, so the passed options are ignored and
        // AdUnitOptions.Default is used, while mask 0 keeps them.
        this(app, adSize, (mask & 4) != 0 ? AdUnitOptions.Default : adUnitOptions);
    }

    @Override
    public AdSize getActualAdSize() {
        return this.adSizeDp;
    }

    @Override
    public String getId() {
        return "Vungle";
    }

    @Override
    public AdUnitConfiguration reconfigureWithShowRate(float showRate, int timeoutSeconds) {
        String app = this.app;
        AdSize adSize = this.adSizeDp;
        // App and size carry over unchanged; only the options are recomputed by the inherited
        // method from showRate and timeoutSeconds.
        AdUnitOptions reconfigureWithOptions = reconfigureWithOptions(showRate, timeoutSeconds);
        Intrinsics.checkNotNullExpressionValue(reconfigureWithOptions, "reconfigureWithOptions(showRate, timeoutSeconds)");
        return new VungleBannerAdUnitConfiguration(app, adSize, reconfigureWithOptions);
    }

    public VungleBannerAdUnitConfiguration(String app, AdSize adSizeDp, AdUnitOptions options) {
        // The superclass sees app and options before the null checks below are made.
        super(app, options);
        Intrinsics.checkNotNullParameter(app, "app");
        Intrinsics.checkNotNullParameter(adSizeDp, "adSizeDp");
        Intrinsics.checkNotNullParameter(options, "options");
        this.app = app;
        this.adSizeDp = adSizeDp;
    }
}
