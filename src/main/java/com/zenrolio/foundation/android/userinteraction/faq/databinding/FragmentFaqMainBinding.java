/*
 * Binds the main FAQ fragment layout: a RecyclerView, an ImageView found under the
 * faq_tablet_widget id and a ButtonRedist, all inside a ConstraintLayout root that also serves as
 * contentLayout.
 */
package com.zenrolio.foundation.android.userinteraction.faq.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrolio.foundation.android.components.ButtonRedist;

import resources.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentFaqMainBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ButtonRedist button;
    public final ConstraintLayout contentLayout;
    public final ImageView imageView;
    public final RecyclerView recyclerView;

    private FragmentFaqMainBinding(ConstraintLayout rootView, RecyclerView recyclerView, ImageView imageView,
                                   ButtonRedist button, ConstraintLayout contentLayout) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.imageView = imageView;
        this.button = button;
        this.contentLayout = contentLayout;
    }

    /**
     * Looks up the recycler view, the image and the button in that order and throws on the first
     * null, with id naming it. The root is cast to ConstraintLayout only after all three are
     * found, so a missing child is reported before any cast problem.
     */
    public static FragmentFaqMainBinding bind(View view) {
        int id = ViewIds.faq_recycler_view;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (recyclerView != null) {
            id = ViewIds.faq_tablet_widget;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = ViewIds.redist_button;
                ButtonRedist button = (ButtonRedist) ViewBindings.findChildViewById(view, id);
                if (button != null) {
                    ConstraintLayout contentLayout = (ConstraintLayout) view;
                    // The root is passed twice, which makes rootView and contentLayout the same
                    // object.
                    return new FragmentFaqMainBinding(contentLayout, recyclerView, imageView, button, contentLayout);
                }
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
