// Stand-in for Google Mobile Ads (not served): ads never fill.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

/** The assets of a loaded native ad; none is ever loaded. */
public abstract class NativeAd {
    public abstract String getHeadline();

    public abstract String getCallToAction();

    public abstract String getBody();

    public abstract Image getIcon();

    public abstract Double getStarRating();

    public abstract String getAdvertiser();

    public abstract String getStore();

    public abstract void destroy();

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
