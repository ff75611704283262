/*
 * Immutable: the template and colour are fixed in the constructor and only read back. One config
 * can therefore be reused for several ad views without one view changing another.
 */
package com.zenrolio.foundation.advertising.provider.content;

/**
 * How a native ad is drawn: its template and primary colour (-1 for the default colour).
 */
public final class NativeAdViewConfig {

    private final NativeAdViewType viewType;
    private final int primaryColor;

    public NativeAdViewConfig(NativeAdViewType viewType, int primaryColor) {
        this.viewType = viewType;
        this.primaryColor = primaryColor;
    }

    public NativeAdViewType getViewType() {
        return viewType;
    }

    public int getPrimaryColor() {
        return primaryColor;
    }
}
