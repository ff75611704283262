package app.common;

/**
 * Fixed resource id constants.
 */
public final class DrawableIds {
    public static final int sample_image;

    static {
        sample_image = 2131165957;
    }
}
