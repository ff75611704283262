/*
 * Mutable holder of gallery layout and behaviour settings, read and written through plain getters
 * and setters with no validation. Three fields, style, orientation and toggle, are filled lazily:
 * their getters replace null with DividerStyle.NONE, Orientation.HORIZONTAL and ToggleMode.Off and
 * store that default, so a setter passing null is undone on the next read. columnCount starts at 3
 * and initialIndex at -1; every other number starts at zero and every boolean at false.
 */
package app.gallery;

import app.style.DividerStyle;

public class GalleryOptions {
    private boolean autoScroll;
    /**
     * Kept as a long, with no unit enforced by this class.
     */
    private long animationDuration;
    private boolean clipToBounds;
    /**
     * The default of 3 holds until setColumnCount is called; it is separate from the columns
     * field, which only setColumns writes.
     */
    private int columnCount = 3;
    private int columns;
    private Orientation orientation;
    private int spacing;
    private DividerStyle style;
    private ToggleMode toggle;
    /**
     * Only stored here; the class itself never updates it.
     */
    private long lastUpdateTime;
    private int margin;
    private int innerPadding;
    private int rows;
    /**
     * Float with no range check, zero until setRatio is called.
     */
    private float ratio;
    /**
     * selectedIndex and initialIndex are independent, and setting one never changes the other.
     */
    private int selectedIndex;
    private int itemWidth;
    private int itemHeight;
    private boolean snap;
    private boolean infinite;
    private int leftInset;
    private int rightInset;
    private int gutter;
    private int peekSize;
    /**
     * Starts at -1 rather than the zero every other int field has.
     */
    private int initialIndex = -1;
    private boolean showIndicators;
    private int minCount;
    private int swipeThreshold;

    public long getLastUpdateTime() {
        return this.lastUpdateTime;
    }

    /**
     * This getter has a side effect: a null style is replaced by DividerStyle.NONE and kept, so
     * after setStyle(null) the next getStyle returns NONE.
     */
    public DividerStyle getStyle() {
        if (this.style == null) {
            this.style = DividerStyle.NONE;
        }
        return this.style;
    }

    public int getColumnCount() {
        return this.columnCount;
    }

    public long getAnimationDuration() {
        return this.animationDuration;
    }

    public int getSwipeThreshold() {
        return this.swipeThreshold;
    }

    /**
     * Same lazy default as getStyle: null becomes Orientation.HORIZONTAL and is stored in the
     * field.
     */
    public Orientation getOrientation() {
        if (this.orientation == null) {
            this.orientation = Orientation.HORIZONTAL;
        }
        return this.orientation;
    }

    public int getInnerPadding() {
        return this.innerPadding;
    }

    public int getMinCount() {
        return this.minCount;
    }

    public int getMargin() {
        return this.margin;
    }

    public int getItemHeight() {
        return this.itemHeight;
    }

    public int getItemWidth() {
        return this.itemWidth;
    }

    public int getSpacing() {
        return this.spacing;
    }

    /**
     * Null becomes ToggleMode.Off, not Auto, and is stored, so reading the toggle never yields
     * null.
     */
    public ToggleMode getToggle() {
        if (this.toggle == null) {
            this.toggle = ToggleMode.Off;
        }
        return this.toggle;
    }

    public float getRatio() {
        return this.ratio;
    }

    public int getSelectedIndex() {
        return this.selectedIndex;
    }

    public int getLeftInset() {
        return this.leftInset;
    }

    public int getRightInset() {
        return this.rightInset;
    }

    public int getGutter() {
        return this.gutter;
    }

    public int getPeekSize() {
        return this.peekSize;
    }

    public int getInitialIndex() {
        return this.initialIndex;
    }

    public boolean getShowIndicators() {
        return this.showIndicators;
    }

    public boolean getClipToBounds() {
        return this.clipToBounds;
    }

    public boolean getInfinite() {
        return this.infinite;
    }

    public boolean getAutoScroll() {
        return this.autoScroll;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    /**
     * Stores the value as given, even null; getStyle supplies the default later.
     */
    public void setStyle(DividerStyle style) {
        this.style = style;
    }

    public void setShowIndicators(boolean showIndicators) {
        this.showIndicators = showIndicators;
    }

    /**
     * Accepts any int, including zero or negative, with no check.
     */
    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    public void setClipToBounds(boolean clipToBounds) {
        this.clipToBounds = clipToBounds;
    }

    public void setInfinite(boolean infinite) {
        this.infinite = infinite;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public void setSnap(boolean snap) {
        this.snap = snap;
    }

    public void setAnimationDuration(long animationDuration) {
        this.animationDuration = animationDuration;
    }

    public void setAutoScroll(boolean autoScroll) {
        this.autoScroll = autoScroll;
    }

    public void setSwipeThreshold(int swipeThreshold) {
        this.swipeThreshold = swipeThreshold;
    }

    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
    }

    public void setInnerPadding(int innerPadding) {
        this.innerPadding = innerPadding;
    }

    public void setMinCount(int minCount) {
        this.minCount = minCount;
    }

    public void setMargin(int margin) {
        this.margin = margin;
    }

    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    public void setToggle(ToggleMode toggle) {
        this.toggle = toggle;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setLeftInset(int leftInset) {
        this.leftInset = leftInset;
    }

    public void setRightInset(int rightInset) {
        this.rightInset = rightInset;
    }

    public void setGutter(int gutter) {
        this.gutter = gutter;
    }

    public void setPeekSize(int peekSize) {
        this.peekSize = peekSize;
    }

    /**
     * Writing -1 here restores the untouched default.
     */
    public void setInitialIndex(int initialIndex) {
        this.initialIndex = initialIndex;
    }

    public void setColumns(int columns) {
        this.columns = columns;
    }
}
