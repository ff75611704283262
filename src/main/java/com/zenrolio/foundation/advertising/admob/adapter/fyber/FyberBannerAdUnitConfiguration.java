/*
 * Describes a Fyber banner ad unit as an immutable value made of an app string, a fixed size in dp
 * and options handed to the base class. The size getter returns the stored size unchanged.
 * Changing the show rate or timeout builds a fresh configuration, so an existing instance never
 * changes after construction.
 */
package com.zenrolio.foundation.advertising.admob.adapter.fyber;

import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration;
import com.zenrolio.foundation.advertising.configuration.AdUnitOptions;
import com.zenrolio.foundation.advertising.configuration.AdUnitProvider;

import geometry.AdSize;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@AdUnitProvider(name = "Fyber")
public final class FyberBannerAdUnitConfiguration extends AdUnitConfiguration {
    /**
     * Kept here as well as passed to the base class, so that reconfigureWithShowRate can rebuild a
     * copy with the same app.
     */
    private final String app;
    private final AdSize adSizeDp;

    // Default-arguments constructor: when (mask & 4) is set, options falls back to AdUnitOptions.Default
    public FyberBannerAdUnitConfiguration(String app, AdSize adSizeDp, AdUnitOptions options, int mask, DefaultConstructorMarker marker) {
        // Only bit 4 of mask matters: a mask of 4 or 5 picks AdUnitOptions.Default, while a mask
        // of 0 keeps the options that were passed in.
        this(app, adSizeDp, (mask & 4) != 0 ? AdUnitOptions.Default : options);
    }

    public FyberBannerAdUnitConfiguration(String app, AdSize adSizeDp, AdUnitOptions options) {
        super(app, options);
        // Each of these checks throws NullPointerException on a null argument.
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
        // A constant that matches the name in the class annotation.
        return "Fyber";
    }

    @Override // com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration
    public AdUnitConfiguration reconfigureWithShowRate(float showRate, int timeoutSeconds) {
        String str = this.app;
        AdSize adSize = this.adSizeDp;
        // The new options come from the inherited reconfigureWithOptions; a null result throws
        // before any new object is built, and the app and size carry over unchanged.
        AdUnitOptions reconfigureWithOptions = reconfigureWithOptions(showRate, timeoutSeconds);
        Intrinsics.checkNotNullExpressionValue(reconfigureWithOptions, "reconfigureWithOptions(showRate, timeoutSeconds)");
        return new FyberBannerAdUnitConfiguration(str, adSize, reconfigureWithOptions);
    }
}
