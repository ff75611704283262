/*
 * A plain float pair that holds dp or pixels, with nothing marking which; toString prints both
 * floats, as in "320.0x50.0".
 */
package geometry;

/**
 * A width and height in dp (or in pixels once resolved), as ad configurations and containers
 * measure ad slots.
 */
public class AdSize {

    public final float width;
    public final float height;

    public AdSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    /**
     * A resolved pixel dimension as a whole number of pixels for layout params, truncated.
     */
    public static int toPixels(float pixels) {
        // The cast drops the fraction toward zero, so 131.25 becomes 131 and 2.99 becomes 2.
        return (int) pixels;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
