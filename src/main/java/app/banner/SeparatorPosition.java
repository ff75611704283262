/*
 * Where a banner container draws its separator line: above or below.
 */
package app.banner;

public enum SeparatorPosition {

    TOP,
    BOTTOM,
}
