/*
 * Wraps an inflated FrameLayout and holds typed references to its fragment container, progress bar
 * and overlay. The static bind method looks up each child by resource id, then either returns a
 * binding with every field set or throws, so a binding never holds a null view.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentContainerView;

import resources.Ids;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySubscriptionBinding implements ViewBinding {
    public final FragmentContainerView fragmentContainer;

    public final ProgressBar progressBar;

    /**
     * Looked up under Ids.progressOverlay, so the field name and the id name differ.
     */
    public final View overlay;

    private final FrameLayout root;

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    private ActivitySubscriptionBinding(
        FrameLayout rootView,
        FragmentContainerView fragmentContainer,
        ProgressBar progressBar,
        View overlay
    ) {
        this.root = rootView;
        this.fragmentContainer = fragmentContainer;
        this.progressBar = progressBar;
        this.overlay = overlay;
    }

    /**
     * Each lookup reuses the local id, so when a view is absent, id still holds the id that failed
     * and the error names it. The root must be a FrameLayout, or the cast at the return throws
     * ClassCastException.
     */
    public static ActivitySubscriptionBinding bind(View rootView) {
        int id = Ids.fragmentContainer;
        FragmentContainerView fragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
        if (fragmentContainer != null) {
            id = Ids.progressBar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar != null) {
                id = Ids.progressOverlay;
                View overlay = ViewBindings.findChildViewById(rootView, id);
                if (overlay != null) {
                    return new ActivitySubscriptionBinding((FrameLayout)rootView, fragmentContainer, progressBar, overlay);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
