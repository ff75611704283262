/*
 * Immutable value holding four padding sizes, compared field by field in equals and hashed
 * consistently with that comparison.
 */
package app.insets;

public final class InitialPadding {
    private final int bottom;
    private final int left;
    private final int right;
    private final int top;

    /**
     * Arguments run left, top, right, bottom; InitialPaddingListener passes the view's start and
     * end padding as left and right, so in a right-to-left layout left holds the start side.
     */
    public InitialPadding(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public final int getBottom() {
        return this.bottom;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InitialPadding)) {
            return false;
        }
        InitialPadding initialPadding = (InitialPadding) other;
        if (this.left != initialPadding.left) {
            return false;
        }
        if (this.top != initialPadding.top) {
            return false;
        }
        if (this.right != initialPadding.right) {
            return false;
        }
        if (this.bottom != initialPadding.bottom) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Combines the fields in the order left, top, right, bottom with a multiplier of 31; for
        // (1, 2, 3, 4) it gives ((1*31+2)*31+3)*31+4 = 31810.
        return (((((this.left * 31) + this.top) * 31) + this.right) * 31) + this.bottom;
    }

    public String toString() {
        return "InitialPadding(left=" + this.left + ", top=" + this.top + ", right=" + this.right + ", bottom=" + this.bottom + ')';
    }
}
