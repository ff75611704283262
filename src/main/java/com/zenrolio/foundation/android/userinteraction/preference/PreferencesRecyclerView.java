package com.zenrolio.foundation.android.userinteraction.preference;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import app.resourceids.AttrIds;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PreferencesRecyclerView extends RecyclerView {
    public PreferencesRecyclerView(Context context) {
        this(context, null, 0, 6, null);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (adapter != null) {
            super.setAdapter(adapter);
        } else {
            // Clearing the adapter is postponed
            postDelayed(new Runnable() {
                @Override
                public final void run() {
                    PreferencesRecyclerView.super.setAdapter(null);
                }
            }, 300L);
        }
    }

    public PreferencesRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    /**
     * Each mask bit marks an argument the caller omitted: bit 2 replaces attrs with null and bit 4
     * replaces defStyleAttr with AttrIds.defaultStyleAttr. Mask 6 therefore drops both, and mask
     * 4 keeps attrs.
     */
    public PreferencesRecyclerView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? AttrIds.defaultStyleAttr : defStyleAttr);
    }

    /**
     * Every constructor ends here, so horizontal scroll bars are always turned off.
     */
    public PreferencesRecyclerView(Context context, AttributeSet attrs, int styleAttr) {
        super(context, attrs, styleAttr);
        setHorizontalScrollBarEnabled(false);
    }
}
