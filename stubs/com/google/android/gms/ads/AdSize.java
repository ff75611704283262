// Stand-in for Google Mobile Ads (not served): ads never fill.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize INVALID = new AdSize(0, 0);
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public boolean isAutoHeight() {
        return height == -2;
    }

    public boolean isFullWidth() {
        return width == -1;
    }
}
