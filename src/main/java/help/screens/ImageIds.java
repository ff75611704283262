/*
 * Holds two fixed integer constants named as error and placeholder image identifiers.
 */
package help.screens;

public final class ImageIds {
    public static final int errorImage = 2131165410;
    public static final int placeholderImage = 2131165417;
}
