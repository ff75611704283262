/*
 * An immutable value that pairs a week column with a rounded flag. equals, hashCode and toString
 * all use both fields, so two positions with the same column but different rounding are different
 * keys.
 */
package app.calendar;

/**
 * One end of a calendar region: its column in the week row (0 to 6) and whether that end is drawn
 * rounded.
 */
public final class DayPosition {
    private final int index;
    private final boolean isRounded;

    public DayPosition(int index, boolean isRounded) {
        this.index = index;
        this.isRounded = isRounded;
    }

    public final int getIndex() {
        return this.index;
    }

    public final boolean isRounded() {
        return this.isRounded;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DayPosition)) {
            return false;
        }
        DayPosition other = (DayPosition) obj;
        return this.index == other.index && this.isRounded == other.isRounded;
    }

    @Override
    public int hashCode() {
        // Distinct for every column from 0 to 6 and each flag: index 2 gives 63 when rounded and
        // 62 when not.
        return (this.index * 31) + (this.isRounded ? 1 : 0);
    }

    @Override
    public String toString() {
        return "DayPosition(index=" + this.index + ", isRounded=" + this.isRounded + ")";
    }
}
