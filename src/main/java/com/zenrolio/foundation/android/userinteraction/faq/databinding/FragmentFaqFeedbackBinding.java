/*
 * Binds the FAQ feedback fragment layout, exposing its title, subtitle, action button and
 * FeedbackUserInputView under a ConstraintLayout root. bind checks each required child in turn and
 * either builds the binding or throws, naming the first id it could not find.
 */
package com.zenrolio.foundation.android.userinteraction.faq.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenrolio.foundation.android.components.ButtonRedist;
import com.zenrolio.foundation.android.userinteraction.faq.view.FeedbackUserInputView;

import resources.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentFaqFeedbackBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ConstraintLayout contentLayout;
    public final FeedbackUserInputView feedbackInput;
    public final ButtonRedist redistButton;
    public final TextView titleView;
    public final TextView subtitleView;

    /**
     * The parameter order differs from the field order. bind passes the root view twice, so
     * rootView and contentLayout are the same object.
     */
    private FragmentFaqFeedbackBinding(ConstraintLayout rootView, TextView titleView, ConstraintLayout contentLayout,
                                       ButtonRedist redistButton, TextView subtitleView, FeedbackUserInputView feedbackInput) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.contentLayout = contentLayout;
        this.redistButton = redistButton;
        this.subtitleView = subtitleView;
        this.feedbackInput = feedbackInput;
    }

    /**
     * Searches in the order title, button, subtitle, input. id is reassigned before each search,
     * so the error message reports the lookup that actually failed.
     */
    public static FragmentFaqFeedbackBinding bind(View view) {
        int id = ViewIds.feedback_title;
        TextView titleView = (TextView) ViewBindings.findChildViewById(view, id);
        if (titleView != null) {
            // The root is cast as soon as the title is found. A root that is not a
            // ConstraintLayout therefore throws ClassCastException even when later children are
            // missing.
            ConstraintLayout contentLayout = (ConstraintLayout) view;
            id = ViewIds.feedback_button;
            ButtonRedist redistButton = (ButtonRedist) ViewBindings.findChildViewById(view, id);
            if (redistButton != null) {
                id = ViewIds.feedback_subtitle;
                TextView subtitleView = (TextView) ViewBindings.findChildViewById(view, id);
                if (subtitleView != null) {
                    id = ViewIds.faq_user_input_view;
                    FeedbackUserInputView feedbackInput = (FeedbackUserInputView) ViewBindings.findChildViewById(view, id);
                    if (feedbackInput != null) {
                        return new FragmentFaqFeedbackBinding(contentLayout, titleView, contentLayout, redistButton, subtitleView, feedbackInput);
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the failing id into
        // its full resource name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
