/*
 * Immutable value describing one change of the content view's height: whether the keyboard is
 * taken to be shown, the new height and the height before.
 */
package app.keyboard;

public final class KeyboardVisibilityEvent {
    private final boolean visible;
    private final int contentHeight;
    private final int contentHeightBeforeResize;

    public KeyboardVisibilityEvent(boolean visible, int contentHeight, int contentHeightBeforeResize) {
        this.visible = visible;
        this.contentHeight = contentHeight;
        this.contentHeightBeforeResize = contentHeightBeforeResize;
    }

    public final int getContentHeight() {
        return this.contentHeight;
    }

    public final int getContentHeightBeforeResize() {
        return this.contentHeightBeforeResize;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof KeyboardVisibilityEvent)) {
            return false;
        }
        KeyboardVisibilityEvent keyboardVisibilityEvent = (KeyboardVisibilityEvent) obj;
        if (this.visible == keyboardVisibilityEvent.visible && this.contentHeight == keyboardVisibilityEvent.contentHeight && this.contentHeightBeforeResize == keyboardVisibilityEvent.contentHeightBeforeResize) {
            return true;
        }
        return false;
    }

    /**
     * Combines the fields with the factor 31, the boolean counting as 1 or 0. For example, visible
     * true, height 500 and previous 800 give (1*31+500)*31+800 = 17261. Events equal field by
     * field in equals hash alike.
     */
    @Override
    public int hashCode() {
        boolean visible = this.visible;
        int visibleHash = visible ? 1 : 0;
        if (visible) {
            visibleHash = 1;
        }
        return (((visibleHash * 31) + this.contentHeight) * 31) + this.contentHeightBeforeResize;
    }

    @Override
    public String toString() {
        // The text labels the value KeyboardVisibilityChanged and lists all three fields.
        return "KeyboardVisibilityChanged(visible=" + this.visible + ", contentHeight=" + this.contentHeight + ", contentHeightBeforeResize=" + this.contentHeightBeforeResize + ")";
    }
}
