/*
 * Material button that drops rapid repeat clicks. Its constructor registers an internal handler
 * with the superclass. The overridden setOnClickListener only stores the caller's listener, which
 * the handler invokes for clicks that pass the time check.
 */
package com.zenrolio.foundation.android.userinteraction.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import theme.ThemeAttrs;

import com.google.android.material.button.MaterialButton;

public final class RoundedButtonRedist extends MaterialButton {
    public static final Companion Companion = new Companion();
    private static final long CLICK_DELAY_MS = 750;
    private View.OnClickListener clickListener;

    private long lastClickTime;


    public RoundedButtonRedist(Context context) {
        this(context, null);
    }

    public RoundedButtonRedist(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, ThemeAttrs.roundedButtonStyle);
    }

    public RoundedButtonRedist(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);

        // Registered through super because this class's setOnClickListener only records the
        // listener and never attaches it to the view.
        super.setOnClickListener(v -> handleClick());
    }

    // Ignores clicks that follow the previous accepted click within CLICK_DELAY_MS
    private final void handleClick() {
        final long currentTime = System.currentTimeMillis();

        // Rejected clicks leave lastClickTime unchanged. After a click accepted at 1000 ms, a
        // click at 1500 is dropped (500 < 750), and one at 1800 passes (800).
        if (!(currentTime - lastClickTime < CLICK_DELAY_MS)) {
            lastClickTime = currentTime;

            final var clickListenerImpl = this.clickListener;
            if (clickListenerImpl != null) {
                clickListenerImpl.onClick(this);
            }
        }
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    public static final class Companion {

        private Companion() {
        }
    }
}
