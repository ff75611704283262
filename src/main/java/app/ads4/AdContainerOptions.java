/*
 * Mutable settings for AdContainer with chainable setters, each returning this so that one
 * expression can build a configured instance. The defaults are the bottom position, a black spacer
 * and background, and a spacer of zero height.
 */
package app.ads4;

import android.graphics.Color;

public class AdContainerOptions {
    private AdPosition position = AdPosition.BOTTOM;
    private int spacerColor = Color.BLACK;
    private int backgroundColor = Color.BLACK;
    /**
     * With height 0 the spacer takes no space, and the parent is exactly the ad height.
     */
    private int spacerHeight = 0;

    public int getBackgroundColor() {
        return this.backgroundColor;
    }

    public int getSpacerColor() {
        return this.spacerColor;
    }

    public int getSpacerHeight() {
        return this.spacerHeight;
    }

    public AdPosition getPosition() {
        return this.position;
    }

    public AdContainerOptions setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public AdContainerOptions setSpacerColor(int spacerColor) {
        this.spacerColor = spacerColor;
        return this;
    }

    public AdContainerOptions setSpacerHeight(int spacerHeight) {
        this.spacerHeight = spacerHeight;
        return this;
    }

    public AdContainerOptions setPosition(AdPosition position) {
        this.position = position;
        return this;
    }
}
