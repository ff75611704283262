/*
 * Holds one compiled style resource identifier as a constant.
 */
package app.ads2;

public final class StyleIds {
   public static final int styleId = 2130772000;
}
