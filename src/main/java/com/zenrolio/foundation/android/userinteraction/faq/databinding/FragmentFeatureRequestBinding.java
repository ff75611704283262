/*
 * Binds the feature-request fragment layout under a RelativeLayout root: a
 * FaqStateSelectorTextView, a LinearLayout, a plain View, a message TextView and a ButtonRedist.
 * bind looks them up one by one and throws, naming the first id not found.
 */
package com.zenrolio.foundation.android.userinteraction.faq.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenrolio.foundation.android.components.ButtonRedist;
import com.zenrolio.foundation.android.userinteraction.faq.view.FaqStateSelectorTextView;

import resources.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentFeatureRequestBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final RelativeLayout contentLayout;
    /**
     * Found under the footer_layout id.
     */
    public final FaqStateSelectorTextView selectorTextView;
    /**
     * The view with id line_view. Only its presence is checked, so any View subtype satisfies the
     * lookup.
     */
    public final View view;
    public final ButtonRedist button;
    public final LinearLayout linearLayout;
    /**
     * The view with id fr_message.
     */
    public final TextView textView;

    private FragmentFeatureRequestBinding(RelativeLayout rootView, FaqStateSelectorTextView selectorTextView,
                                          LinearLayout linearLayout, RelativeLayout contentLayout, View view,
                                          TextView textView, ButtonRedist button) {
        this.rootView = rootView;
        this.selectorTextView = selectorTextView;
        this.linearLayout = linearLayout;
        this.contentLayout = contentLayout;
        this.view = view;
        this.textView = textView;
        this.button = button;
    }

    /**
     * Searches footer_layout, linear_layout, line_view, fr_message and suggest_button in that
     * order, updating id before each search so the thrown message names the first missing one.
     */
    public static FragmentFeatureRequestBinding bind(View view) {
        int id = ViewIds.footer_layout;
        FaqStateSelectorTextView selectorTextView = (FaqStateSelectorTextView) ViewBindings.findChildViewById(view, id);
        if (selectorTextView != null) {
            id = ViewIds.linear_layout;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (linearLayout != null) {
                // The root cast runs after the linear layout is found and before line_view is
                // searched. A root that is not a RelativeLayout therefore throws
                // ClassCastException only once the first two children exist.
                RelativeLayout contentLayout = (RelativeLayout) view;
                id = ViewIds.line_view;
                View lineView = ViewBindings.findChildViewById(view, id);
                if (lineView != null) {
                    id = ViewIds.fr_message;
                    TextView messageView = (TextView) ViewBindings.findChildViewById(view, id);
                    if (messageView != null) {
                        id = ViewIds.suggest_button;
                        ButtonRedist button = (ButtonRedist) ViewBindings.findChildViewById(view, id);
                        if (button != null) {
                            // The root is passed as both rootView and contentLayout, so they are
                            // the same object.
                            return new FragmentFeatureRequestBinding(contentLayout, selectorTextView, linearLayout, contentLayout,
                                    lineView, messageView, button);
                        }
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
