/*
 * Takes the view wrapper from the native unit when it is constructed, alongside what AdInfo
 * copies, so it keeps the wrapper the unit held at that moment.
 */
package com.zenrolio.foundation.advertising.provider.content;

/**
 * What show listeners learn about a native ad: besides the provider, the view that shows it.
 */
public class NativeAdInfo extends AdInfo {

    private final INativeAdViewWrapper nativeAdViewWrapper;

    public NativeAdInfo(NativeAdUnit adUnit) {
        super(adUnit);
        nativeAdViewWrapper = adUnit.getAdViewWrapper();
    }

    public INativeAdViewWrapper getNativeAdViewWrapper() {
        return nativeAdViewWrapper;
    }
}
