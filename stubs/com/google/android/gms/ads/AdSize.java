// Stand-in for Google Mobile Ads (not served): ads never fill.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    public static final AdSize INVALID = new AdSize(0, 0);
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * An anchored adaptive banner for the width (dp): 50 dp high on a 320 dp phone, growing with
     * the width up to 90 dp.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // Ignores context: the height follows the width alone, whereas Google Mobile Ads also
        // weighs the device's screen.
        return new AdSize(width, Math.max(50, Math.min(90, Math.round(width / 6.4f))));
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isAutoHeight() {
        return height == -2;
    }

    public boolean isFullWidth() {
        return width == -1;
    }
}
