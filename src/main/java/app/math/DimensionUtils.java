/*
 * Rounds float pixel sizes with Math.round; negative halves also round up, so -1.5 gives -1.
 */
package app.math;

/**
 * Rounding of pixel sizes computed in floats.
 */
public final class DimensionUtils {

    private DimensionUtils() {
    }

    /**
     * The nearest int, halves rounded up: 1.5 gives 2.
     */
    public static int roundToInt(float value) {
        return Math.round(value);
    }
}
