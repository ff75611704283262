/*
 * Holds three compiled dimension resource identifiers as constants.
 */
package app.resourceids;

public final class DimenIds {
    public static final int dimenIdOne = 2131165427;
    public static final int dimenIdThree = 2131165429;
    public static final int dimenIdTwo = 2131165428;

    public DimenIds() {
    }
}
