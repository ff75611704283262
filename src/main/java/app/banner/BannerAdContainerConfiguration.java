/*
 * Immutable value holding the colors, separator thickness and separator placement for a banner
 * container, with value equality over all four fields. A defaults constructor fills any subset of
 * fields from a bitmask. The no-argument constructor routes through it with every bit set. That
 * gives a black separator and background, a separator two density-scaled pixels thick, and the
 * separator at the bottom.
 */
package app.banner;

import android.content.res.Resources;
import android.graphics.Color;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.math.DimensionUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BannerAdContainerConfiguration {

    private final int separatorColor;

    private final int backgroundColor;

    private final int separatorHeightPx;

    @NotNull
    private final SeparatorPosition separatorPosition;

    public BannerAdContainerConfiguration() {
        // Mask 15 sets all four bits, so the zeros and the null position passed here are all
        // replaced; the null never reaches the field.
        this(0, 0, 0, null, 15, null);
    }

    public final int getBackgroundColor() {
        return this.backgroundColor;
    }

    public final int getSeparatorColor() {
        return this.separatorColor;
    }

    public final int getSeparatorHeightPx() {
        return this.separatorHeightPx;
    }

    @NotNull
    public final SeparatorPosition getSeparatorPosition() {
        return this.separatorPosition;
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof BannerAdContainerConfiguration)) {
            return false;
        } else {
            BannerAdContainerConfiguration otherConfiguration = (BannerAdContainerConfiguration) other;
            if (this.separatorColor != otherConfiguration.separatorColor) {
                return false;
            } else if (this.backgroundColor != otherConfiguration.backgroundColor) {
                return false;
            } else if (this.separatorHeightPx != otherConfiguration.separatorHeightPx) {
                return false;
            } else {
                return this.separatorPosition == otherConfiguration.separatorPosition;
            }
        }
    }

    /**
     * Folds the same four fields that equals compares, in declaration order, with the usual 31
     * multiplier, so equal configurations hash alike.
     */
    public int hashCode() {
        int result = this.separatorColor;
        result = result * 31 + this.backgroundColor;
        result = result * 31 + this.separatorHeightPx;
        return result * 31 + this.separatorPosition.hashCode();
    }

    @NotNull
    public String toString() {
        return "BannerAdContainerConfiguration(separatorColor=" + this.separatorColor + ", backgroundColor=" + this.backgroundColor + ", separatorHeightPx=" + this.separatorHeightPx + ", separatorPosition=" + this.separatorPosition + ')';
    }

    public BannerAdContainerConfiguration(int separatorColor, int backgroundColor, int separatorHeightPx, @NotNull SeparatorPosition separatorPosition) {
        super();
        this.separatorColor = separatorColor;
        this.backgroundColor = backgroundColor;
        this.separatorHeightPx = separatorHeightPx;
        this.separatorPosition = separatorPosition;
    }

    // Bits in defaultsMask select which arguments are replaced by their defaults.
    public BannerAdContainerConfiguration(int separatorColor, int backgroundColor, int separatorHeightPx, SeparatorPosition separatorPosition, int defaultsMask, DefaultConstructorMarker marker) {
        // Bit 1 picks the separator color, 2 the background color, 4 the separator height and 8
        // the position. The default height scales 2 by the system display density, so with density
        // 3.0 it is 6 pixels. It reads Resources.getSystem(), so no Context is needed.
        this((defaultsMask & 1) != 0 ? Color.BLACK : separatorColor,
                (defaultsMask & 2) != 0 ? Color.BLACK : backgroundColor,
                (defaultsMask & 4) != 0 ? DimensionUtils.roundToInt(2.0F * Resources.getSystem().getDisplayMetrics().density) : separatorHeightPx,
                (defaultsMask & 8) != 0 ? SeparatorPosition.BOTTOM : separatorPosition);
    }
}
