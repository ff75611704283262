/*
 * An immutable holder of five resource ids that InHouseBannerHelper fills from a banner style. The
 * values are ids still to be resolved, not drawables or colour values.
 */
package app.inhouse;

/**
 * The look of the subscription ("upgrade") banner: resource ids of its background and icon
 * drawables and of its colours.
 */
public final class UpgradeBannerConfiguration {

    /**
     * Drawable resource ids, for the background here and for the icon below.
     */
    private final int background;
    private final int icon;
    /**
     * Colour resource ids, not colour ints, for the text here and for the button's text and
     * background below.
     */
    private final int textColor;
    private final int buttonTextColor;
    private final int buttonBackgroundColor;

    public UpgradeBannerConfiguration(int background, int icon, int textColor, int buttonTextColor,
            int buttonBackgroundColor) {
        this.background = background;
        this.icon = icon;
        this.textColor = textColor;
        this.buttonTextColor = buttonTextColor;
        this.buttonBackgroundColor = buttonBackgroundColor;
    }

    public int getBackground() {
        return background;
    }

    public int getIcon() {
        return icon;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getButtonTextColor() {
        return buttonTextColor;
    }

    public int getButtonBackgroundColor() {
        return buttonBackgroundColor;
    }
}
