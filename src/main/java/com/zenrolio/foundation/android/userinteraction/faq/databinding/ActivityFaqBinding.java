/*
 * Binds the FAQ activity layout, a ConstraintLayout root that holds a fragment container and a
 * ToolbarRedist toolbar, giving callers typed references found once by id.
 */
package com.zenrolio.foundation.android.userinteraction.faq.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.zenrolio.foundation.android.userinteraction.component.ToolbarRedist;

import resources.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityFaqBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final FragmentContainerView fragmentContainer;
    public final ToolbarRedist toolbar;

    private ActivityFaqBinding(ConstraintLayout rootView, FragmentContainerView fragmentContainer, ToolbarRedist toolbar) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
        this.toolbar = toolbar;
    }

    /**
     * Looks up the fragment container first and then the toolbar. id always holds the last id
     * searched, so when a lookup returns null the exception names that missing view. The root must
     * be a ConstraintLayout, or the final cast throws.
     */
    public static ActivityFaqBinding bind(View view) {
        int id = ViewIds.fragment_container;
        FragmentContainerView fragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(view, id);
        if (fragmentContainer != null) {
            id = ViewIds.toolbar;
            ToolbarRedist toolbar = (ToolbarRedist) ViewBindings.findChildViewById(view, id);
            if (toolbar != null) {
                return new ActivityFaqBinding((ConstraintLayout) view, fragmentContainer, toolbar);
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
