/*
 * Stateless singleton that mixes two packed ARGB integers by a fraction. The RGB channels are
 * raised to the power 2.2 before mixing and brought back afterwards, while alpha is mixed
 * directly.
 */
package app.color;

public final class ColorBlender {
    private static final ColorBlender INSTANCE = new ColorBlender();
    private static final double gamma = 2.2d;

    private ColorBlender() {
    }

    public static ColorBlender getInstance() {
        return INSTANCE;
    }

    // Interpolates two ARGB colors, blending the RGB channels in linear light
    public Integer blend(float fraction, Integer startValue, Integer endValue) {
        int startInt = startValue;
        float startAlpha = ((startInt >> 24) & 255) / 255.0f;
        int endInt = endValue;
        // Each channel is taken from its 8-bit slot, scaled to 0..1 and raised to 2.2, so a mid
        // grey of 128 becomes about 0.22.
        float startRed = (float) Math.pow(((startInt >> 16) & 255) / 255.0f, gamma);
        float startGreen = (float) Math.pow(((startInt >> 8) & 255) / 255.0f, gamma);
        float startBlue = (float) Math.pow((startInt & 255) / 255.0f, gamma);
        float endRed = (float) Math.pow(((endInt >> 16) & 255) / 255.0f, gamma);
        float endGreen = (float) Math.pow(((endInt >> 8) & 255) / 255.0f, gamma);
        float endBlue = (float) Math.pow((endInt & 255) / 255.0f, gamma);
        double d = 1.0d / gamma;
        // Mixing and then raising to 1/2.2 returns to the encoded scale; for example, black to
        // white at fraction 0.5 gives 0.5^(1/2.2) ≈ 0.73, so red ≈ 186 instead of 128.
        float red = (float) Math.pow(startRed + (endRed - startRed) * fraction, d) * 255.0f;
        float green = (float) Math.pow(startGreen + (endGreen - startGreen) * fraction, d) * 255.0f;
        float blue = (float) Math.pow(startBlue + fraction * (endBlue - startBlue), d) * 255.0f;
        // Alpha is mixed without the power curve, rounded, and shifted into the top byte.
        int alpha = Math.round((startAlpha + (((endInt >> 24) & 255) / 255.0f - startAlpha) * fraction) * 255.0f) << 24;
        // The rounded channels are OR-ed into one int, and because each sits in its own byte the
        // order of the OR terms does not matter.
        return Math.round(red) << 16 | alpha | Math.round(green) << 8 | Math.round(blue);
    }
}
