/*
 * Selects whether AdContainer stacks the spacer below the ad or above it.
 */
package app.ads4;

public enum AdPosition {
    TOP,
    BOTTOM
}
