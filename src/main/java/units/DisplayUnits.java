/*
 * Uses the system resources' density, not an activity's, and rounds to the nearest whole unit. At
 * density 2.625, 10 dp gives Math.round(26.25) = 26 px.
 */
package units;

import android.content.res.Resources;

/**
 * Converts between pixels and dp with the system display density.
 */
public final class DisplayUnits {

    private DisplayUnits() {
    }

    public static int pxToDp(int px) {
        // density is a float, so this is float division: 100 px at density 3 gives 33.
        return Math.round(px / Resources.getSystem().getDisplayMetrics().density);
    }

    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
