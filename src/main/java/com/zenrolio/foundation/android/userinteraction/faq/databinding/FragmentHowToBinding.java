/*
 * Binds the how-to fragment layout: a ScrollView root holding a LinearLayout and two included
 * layouts. Each included layout is wrapped in its own binding class so its root is typed.
 */
package com.zenrolio.foundation.android.userinteraction.faq.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import resources.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentHowToBinding implements ViewBinding {
    private final ScrollView rootView;
    public final ViewHowToBrowseAllBinding browseAllBinding;
    public final ViewHowToFooterBinding footerBinding;
    public final LinearLayout linearLayout;
    public final ScrollView scrollView;

    private FragmentHowToBinding(ScrollView rootView, ViewHowToBrowseAllBinding browseAllBinding,
                                 LinearLayout linearLayout, ViewHowToFooterBinding footerBinding, ScrollView scrollView) {
        this.rootView = rootView;
        this.browseAllBinding = browseAllBinding;
        this.linearLayout = linearLayout;
        this.footerBinding = footerBinding;
        this.scrollView = scrollView;
    }

    /**
     * Looks up browse_all_layout, how_to_linear_layout and footer_layout in order and throws with
     * the first missing id.
     */
    public static FragmentHowToBinding bind(View view) {
        int id = ViewIds.browse_all_layout;
        View browseAllView = ViewBindings.findChildViewById(view, id);
        if (browseAllView != null) {
            // ViewHowToBrowseAllBinding.bind casts the included view to TextView at once, so a
            // wrong type there fails before the linear layout is even searched.
            ViewHowToBrowseAllBinding browseAllBinding = ViewHowToBrowseAllBinding.bind(browseAllView);
            id = ViewIds.how_to_linear_layout;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (linearLayout != null) {
                id = ViewIds.footer_layout;
                View footerView = ViewBindings.findChildViewById(view, id);
                if (footerView != null) {
                    // The footer view must be a FaqStateSelectorTextView, because
                    // ViewHowToFooterBinding.bind casts it to that type.
                    ViewHowToFooterBinding footerBinding = ViewHowToFooterBinding.bind(footerView);
                    ScrollView scrollView = (ScrollView) view;
                    // The root serves as both rootView and scrollView.
                    return new FragmentHowToBinding(scrollView, browseAllBinding, linearLayout, footerBinding, scrollView);
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }
}
