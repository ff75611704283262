package com.zenrolio.foundation.android.userinteraction.component;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;

import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * The screens' toolbar; it casts a shadow only while the content below is scrolled.
 */
public final class ToolbarRedist extends MaterialToolbar {
    private static final float SHADOW_DP = 4f;

    public ToolbarRedist(Context context) {
        super(context);
    }

    public ToolbarRedist(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ToolbarRedist(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setShadowVisibility(boolean visible) {
        ViewCompat.setElevation(this, visible ? SHADOW_DP * Resources.getSystem().getDisplayMetrics().density : 0f);
    }
}
