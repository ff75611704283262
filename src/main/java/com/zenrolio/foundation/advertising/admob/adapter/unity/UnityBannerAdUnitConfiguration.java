/*
 * Describes a Unity banner ad unit as an app string and a fixed ad size, with the options held by
 * AdUnitConfiguration. The size and a constant id are read back through the overrides. A new show
 * rate or timeout yields a separate instance rather than a change to this one, because both fields
 * are final.
 */
package com.zenrolio.foundation.advertising.admob.adapter.unity;

import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration;
import com.zenrolio.foundation.advertising.configuration.AdUnitOptions;
import com.zenrolio.foundation.advertising.configuration.AdUnitProvider;

import geometry.AdSize;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@AdUnitProvider(name = "Unity")
public final class UnityBannerAdUnitConfiguration extends AdUnitConfiguration {
    private final String app;
    private final AdSize adSizeDp;

    // Default-argument constructor: bit 4 of the mask selects the default options.
    public UnityBannerAdUnitConfiguration(String app, AdSize adSize, AdUnitOptions adUnitOptions, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Example: mask 4 gives 4 & 4 = 4, so AdUnitOptions.Default replaces the supplied options,
        // while mask 3 gives 3 & 4 = 0 and keeps them.
        this(app, adSize, (mask & 4) != 0 ? AdUnitOptions.Default : adUnitOptions);
    }

    @Override
    public AdSize getActualAdSize() {
        return this.adSizeDp;
    }

    @Override
    public String getId() {
        return "Unity";
    }

    @Override
    public AdUnitConfiguration reconfigureWithShowRate(float showRate, int timeoutSeconds) {
        String app = this.app;
        AdSize adSize = this.adSizeDp;
        // Only the options differ in the result: app and size are reused, and the inherited method
        // builds the new options from showRate and timeoutSeconds.
        AdUnitOptions reconfigureWithOptions = reconfigureWithOptions(showRate, timeoutSeconds);
        Intrinsics.checkNotNullExpressionValue(reconfigureWithOptions, "reconfigureWithOptions(showRate, timeoutSeconds)");
        return new UnityBannerAdUnitConfiguration(app, adSize, reconfigureWithOptions);
    }

    public UnityBannerAdUnitConfiguration(String app, AdSize adSizeDp, AdUnitOptions options) {
        // The superclass is handed app and options before the null checks below run.
        super(app, options);
        Intrinsics.checkNotNullParameter(app, "app");
        Intrinsics.checkNotNullParameter(adSizeDp, "adSizeDp");
        Intrinsics.checkNotNullParameter(options, "options");
        this.app = app;
        this.adSizeDp = adSizeDp;
    }
}
