/*
 * A MaterialButton that drops repeat clicks. Every constructor ends in the three-argument one,
 * which installs its own listener on the superclass. The public setOnClickListener only stores the
 * caller's listener. On each real click, dispatchClick compares the time with lastClickTime, the
 * state shared across clicks, and forwards the click only if 750 ms or more have passed.
 */
package com.zenrolio.foundation.android.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zenrolio.foundation.android.LayoutIds;
import com.google.android.material.button.MaterialButton;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class ButtonRedist extends MaterialButton {
    public static final Companion Companion = new Companion(null);
    /**
     * Set only when a click is accepted and starts at 0, so the first click always passes.
     */
    private long lastClickTime;
    /**
     * May be null; clicks are then still timed but reach no one.
     */
    private View.OnClickListener clickListener;

    // Drops clicks that come within 750 ms of the last accepted one
    private static final void dispatchClick(ButtonRedist button, View v) {
        if (System.currentTimeMillis() - button.lastClickTime < 750) {
            return;
        }
        // Dropped clicks do not move the window: with clicks at 1000, 1500 and 1800 ms, 1500 is
        // dropped and 1800 passes, being 800 ms after 1000.
        button.lastClickTime = System.currentTimeMillis();
        if (button.clickListener != null) {
            // The listener receives this button, not the view passed in.
            button.clickListener.onClick(button);
        }
    }

    public ButtonRedist(Context context) {
        this(context, null, 0, 6, null);
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        // Does not call super, so the debounce listener installed by the constructor stays in
        // place.
        this.clickListener = l;
    }

    public ButtonRedist(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public ButtonRedist(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This lambda is the only path from a real click to clickListener.
        super.setOnClickListener((v) -> dispatchClick(this, v));
    }

    public ButtonRedist(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 2 forces attrs to null and bit 4 forces LayoutIds.DEFAULT_STYLE_ATTR. The one-argument
        // constructor passes 6, so it gets both.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? LayoutIds.DEFAULT_STYLE_ATTR : defStyleAttr);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
