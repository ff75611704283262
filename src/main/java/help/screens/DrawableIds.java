/*
 * Holds four fixed integer constants named as help icon resource identifiers.
 */
package help.screens;

public final class DrawableIds {
    public static final int helpIconAlert = 2130968896;
    public static final int helpIconInfo = 2130969044;
    public static final int helpIconLarge = 2130969100;
    public static final int helpIconSmall = 2130969101;
}
