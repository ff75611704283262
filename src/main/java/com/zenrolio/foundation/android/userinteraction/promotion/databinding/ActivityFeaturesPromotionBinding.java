/*
 * Binds an inflated promotion screen layout to typed fields by finding its button, recycler view
 * and toolbar beneath a ConstraintLayout root. bind looks the three children up in that fixed
 * order and either returns a complete binding or throws, so a built binding never holds a null
 * view.
 */
package com.zenrolio.foundation.android.userinteraction.promotion.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrolio.foundation.android.components.ButtonRedist;
import com.zenrolio.foundation.android.userinteraction.component.ToolbarRedist;

import app.resourceids.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityFeaturesPromotionBinding implements ViewBinding {
    public final ButtonRedist button;
    public final RecyclerView recyclerView;
    private final ConstraintLayout rootView;
    public final ToolbarRedist toolbar;

    private ActivityFeaturesPromotionBinding(ConstraintLayout rootView, ButtonRedist button, RecyclerView recyclerView, ToolbarRedist toolbar) {
        this.rootView = rootView;
        this.button = button;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * id is reassigned before each lookup, so on failure it names the first view not found; if the
     * button exists but the recycler view does not, the message reports the recyclerView id. The
     * root is cast to ConstraintLayout, so a different root type fails with a ClassCastException
     * instead.
     */
    public static ActivityFeaturesPromotionBinding bind(View view) {
        int id = ViewIds.button;
        ButtonRedist button = (ButtonRedist) ViewBindings.findChildViewById(view, id);
        if (button != null) {
            id = ViewIds.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (recyclerView != null) {
                id = ViewIds.toolbar;
                ToolbarRedist toolbar = (ToolbarRedist) ViewBindings.findChildViewById(view, id);
                if (toolbar != null) {
                    return new ActivityFeaturesPromotionBinding((ConstraintLayout) view, button, recyclerView, toolbar);
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
