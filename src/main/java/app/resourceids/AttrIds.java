/*
 * Holds one compiled attribute resource identifier used as a default style.
 */
package app.resourceids;

public final class AttrIds {
   public static final int defaultStyleAttr = 2130969653;
}
