/*
 * Holds the dimension resource id that the ad containers resolve for their default spacer height.
 */
package app.ads4;

public final class AdDimens {
    public static final int defaultMargin = 2131165266;
}
