/*
 * Holds three fixed integer constants named as help text resource identifiers.
 */
package help.screens;

public final class StringIds {
    public static final int helpMessage = 2132017965;
    public static final int helpSubtitle = 2132017967;
    public static final int helpTitle = 2132018100;
}
