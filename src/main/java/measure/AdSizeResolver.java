/*
 * Reads the display density once, in the constructor, and multiplies both sides by it; at density
 * 2.625, 320x50 dp gives 840x131.25 px.
 */
package measure;

import android.content.Context;

import geometry.AdSize;

/**
 * Turns a size in dp into the same size in pixels for the given context's display.
 */
public class AdSizeResolver {

    private final float density;

    public AdSizeResolver(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    public AdSize resolve(AdSize sizeDp) {
        return new AdSize(sizeDp.width * density, sizeDp.height * density);
    }
}
