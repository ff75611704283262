/*
 * Reads the display density once, when constructed, and scales by it: division turns pixels into
 * dp and multiplication turns dp into pixels.
 */
package app.display;

import android.content.Context;

import geometry.AdSize;

/**
 * Converts between pixels and dp with a context's display density.
 */
public final class DensityConverter {

    private final float density;

    public DensityConverter(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    public AdSize pxToDp(AdSize px) {
        // At density 2.0, 320×100 px gives 160×50 dp.
        return new AdSize(px.width / density, px.height / density);
    }

    public float dpToPx(float dp) {
        return dp * density;
    }
}
