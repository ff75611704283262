/*
 * ScrollView that drops the top fading edge, so only the bottom edge can fade, and runs an
 * optional callback each time the scroll position changes. The callback is stored through
 * setScrollChanged and runs after ScrollView's own scroll handling.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public final class BottomFadingEdgeScrollView extends ScrollView {

    private Runnable scrollChanged;

    public BottomFadingEdgeScrollView(Context context) {
        this(context, null);
    }

    public BottomFadingEdgeScrollView(Context context, AttributeSet attributes) {
        this(context, attributes, 0);
    }

    public BottomFadingEdgeScrollView(Context context, AttributeSet attributes, int defStyleAttr) {
        super(context, attributes, defStyleAttr);
    }

    @Override
    protected float getTopFadingEdgeStrength() {
        // Only the bottom edge is faded
        return 0.0f;
    }

    @Override
    protected void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
        super.onScrollChanged(left, top, oldLeft, oldTop);
        // Reads the field once so the null check and the call use the same callback; null means no
        // listener.
        Runnable runnable = this.scrollChanged;
        if (runnable != null) {
            runnable.run();
        }
    }

    public final Runnable getScrollChanged() {
        return this.scrollChanged;
    }

    public final void setScrollChanged(Runnable runnable) {
        this.scrollChanged = runnable;
    }
}
