/*
 * Holds the dimension id that AutoSizeTextHelper uses as its size bound for unmeasured views.
 */
package app.util2;

public final class ResourceIds {
    public static final int unmeasuredBound;

    static {
        unmeasuredBound = 2131165685;
    }
}
