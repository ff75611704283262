/*
 * Describes a Pangle banner ad unit as an app string and a fixed ad size, with the options held by
 * AdUnitConfiguration. The size and a constant id are read back through the overrides. Changing
 * the show rate or timeout gives a new instance rather than altering this one, since both fields
 * are final.
 */
package com.zenrolio.foundation.advertising.admob.adapter.pangle;

import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration;
import com.zenrolio.foundation.advertising.configuration.AdUnitOptions;
import com.zenrolio.foundation.advertising.configuration.AdUnitProvider;

import geometry.AdSize;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@AdUnitProvider(name = "Pangle")
public final class PangleBannerAdUnitConfiguration extends AdUnitConfiguration {
    private final String app;
    private final AdSize adSizeDp;

    // Default-argument constructor: bit 4 of the mask selects the default options.
    public PangleBannerAdUnitConfiguration(String app, AdSize adSize, AdUnitOptions adUnitOptions, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Example: mask 5 gives 5 & 4 = 4, so the supplied options are dropped in favour of
        // AdUnitOptions.Default, while mask 0 keeps them.
        this(app, adSize, (mask & 4) != 0 ? AdUnitOptions.Default : adUnitOptions);
    }

    @Override
    public AdSize getActualAdSize() {
        return this.adSizeDp;
    }

    @Override
    public String getId() {
        return "Pangle";
    }

    @Override
    public AdUnitConfiguration reconfigureWithShowRate(float showRate, int timeoutSeconds) {
        String app = this.app;
        AdSize adSize = this.adSizeDp;
        // Only the options change: app and size are copied over, and the inherited method derives
        // the new options from showRate and timeoutSeconds.
        AdUnitOptions reconfigureWithOptions = reconfigureWithOptions(showRate, timeoutSeconds);
        Intrinsics.checkNotNullExpressionValue(reconfigureWithOptions, "reconfigureWithOptions(showRate, timeoutSeconds)");
        return new PangleBannerAdUnitConfiguration(app, adSize, reconfigureWithOptions);
    }

    public PangleBannerAdUnitConfiguration(String app, AdSize adSizeDp, AdUnitOptions options) {
        // The superclass receives app and options before the null checks below run.
        super(app, options);
        Intrinsics.checkNotNullParameter(app, "app");
        Intrinsics.checkNotNullParameter(adSizeDp, "adSizeDp");
        Intrinsics.checkNotNullParameter(options, "options");
        this.app = app;
        this.adSizeDp = adSizeDp;
    }
}
