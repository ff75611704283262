/*
 * Ad-unit source for native ads: besides what AdUnitSource requires, a subclass builds a
 * NativeAdUnit for a given Context.
 */
package com.zenrolio.foundation.android.advertising.integration.nativeads;

import android.content.Context;

import app.ads4.AdUnitSource;

import com.zenrolio.foundation.advertising.provider.content.NativeAdUnit;

public abstract class NativeAdProvider extends AdUnitSource<NativeAdUnit> {
    public NativeAdProvider(String description) {
        super(description);
    }

    public abstract NativeAdUnit createAdUnit(Context context);
}
