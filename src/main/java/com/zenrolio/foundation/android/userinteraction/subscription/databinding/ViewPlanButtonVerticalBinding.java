/*
 * Binds the vertical plan button: a title, two further texts and a circular progress indicator
 * under a root kept as a plain View. bind fetches the four children in order and returns a
 * binding, or throws naming the first id whose lookup returned null.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import resources.ViewIds;

import binding.BindingViews;
import binding.LayoutBinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.zenrolio.foundation.android.userinteraction.subscription.view.NoEmojiSupportTextView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class ViewPlanButtonVerticalBinding implements LayoutBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final NoEmojiSupportTextView titleView;

    @NonNull
    public final NoEmojiSupportTextView subtitleView;

    @NonNull
    public final NoEmojiSupportTextView priceView;

    @NonNull
    public final CircularProgressIndicator progressIndicator;

    public ViewPlanButtonVerticalBinding(@NonNull View rootView, @NonNull NoEmojiSupportTextView titleView, @NonNull NoEmojiSupportTextView subtitleView, @NonNull NoEmojiSupportTextView priceView, @NonNull CircularProgressIndicator progressIndicator) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.priceView = priceView;
        this.progressIndicator = progressIndicator;
    }

    @NonNull
    public static ViewPlanButtonVerticalBinding bind(@NonNull View rootView) {
        int id;
        // The title comes from the planHeader id. The ids used below do not match the field names:
        // subtitleView is read from planPrice and priceView from planPeriod.
        int titleId = ViewIds.planHeader;
        NoEmojiSupportTextView titleView = (NoEmojiSupportTextView) BindingViews.findChildView(rootView, titleId);
        if (titleView != null) {
            int subtitleId = ViewIds.planPrice;
            NoEmojiSupportTextView subtitleView = (NoEmojiSupportTextView) BindingViews.findChildView(rootView, subtitleId);
            if (subtitleView != null) {
                int priceId = ViewIds.planPeriod;
                NoEmojiSupportTextView priceView = (NoEmojiSupportTextView) BindingViews.findChildView(rootView, priceId);
                if (priceView != null) {
                    int progressId = ViewIds.progress;
                    // The progress indicator is the last lookup, so it is reached, and reported as
                    // missing, only when all three text views were found.
                    CircularProgressIndicator progressIndicator = (CircularProgressIndicator) BindingViews.findChildView(rootView, progressId);
                    if (progressIndicator != null) {
                        // No cast of rootView is made, so any root view type is accepted.
                        return new ViewPlanButtonVerticalBinding(rootView, titleView, subtitleView, priceView, progressIndicator);
                    } else {
                        id = progressId;
                    }
                } else {
                    id = priceId;
                }
            } else {
                id = subtitleId;
            }
        } else {
            id = titleId;
        }
        // id holds the first failing id. For example, if planPrice is absent, the message names
        // that resource whatever the later lookups would have found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
