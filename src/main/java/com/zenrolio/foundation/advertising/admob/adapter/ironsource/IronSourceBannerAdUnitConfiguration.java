/*
 * Describes an IronSource banner ad unit as an immutable value made of an app string, a fixed size
 * in dp and options handed to the base class. The size getter reports the stored size unchanged.
 * Adjusting the show rate or timeout yields a new instance that carries the same app and size with
 * updated options, and the original stays as it was.
 */
package com.zenrolio.foundation.advertising.admob.adapter.ironsource;

import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration;
import com.zenrolio.foundation.advertising.configuration.AdUnitOptions;
import com.zenrolio.foundation.advertising.configuration.AdUnitProvider;

import geometry.AdSize;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@AdUnitProvider(name = "IronSource")
public final class IronSourceBannerAdUnitConfiguration extends AdUnitConfiguration {
    /**
     * Held here in addition to the base class so that reconfigureWithShowRate can pass it to the
     * new instance.
     */
    private final String app;
    private final AdSize adSizeDp;

    // Default-arguments constructor: when (mask & 4) is set, options falls back to AdUnitOptions.Default
    public IronSourceBannerAdUnitConfiguration(String app, AdSize adSizeDp, AdUnitOptions options, int mask, DefaultConstructorMarker marker) {
        // Bit 4 of mask alone decides: a mask of 4 or 7 uses AdUnitOptions.Default, while a mask
        // of 0 or 3 uses the options argument.
        this(app, adSizeDp, (mask & 4) != 0 ? AdUnitOptions.Default : options);
    }

    public IronSourceBannerAdUnitConfiguration(String app, AdSize adSizeDp, AdUnitOptions options) {
        super(app, options);
        // NullPointerException is thrown for any null argument.
        Intrinsics.checkNotNullParameter(app, "app");
        Intrinsics.checkNotNullParameter(adSizeDp, "adSizeDp");
        Intrinsics.checkNotNullParameter(options, "options");
        this.app = app;
        this.adSizeDp = adSizeDp;
    }

    @Override // com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration
    public AdSize getActualAdSize() {
        return this.adSizeDp;
    }

    @Override // com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration
    public String getId() {
        // Constant identifier equal to the annotation name.
        return "IronSource";
    }

    @Override // com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration
    public AdUnitConfiguration reconfigureWithShowRate(float showRate, int timeoutSeconds) {
        String str = this.app;
        AdSize adSize = this.adSizeDp;
        // The inherited reconfigureWithOptions supplies the options, and a null value fails here;
        // app and size are reused unchanged.
        AdUnitOptions reconfigureWithOptions = reconfigureWithOptions(showRate, timeoutSeconds);
        Intrinsics.checkNotNullExpressionValue(reconfigureWithOptions, "reconfigureWithOptions(showRate, timeoutSeconds)");
        return new IronSourceBannerAdUnitConfiguration(str, adSize, reconfigureWithOptions);
    }
}
