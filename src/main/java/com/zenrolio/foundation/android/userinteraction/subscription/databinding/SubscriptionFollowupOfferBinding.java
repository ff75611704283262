package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import resources.ViewIds;

import binding.BindingViews;
import binding.LayoutBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenrolio.foundation.android.components.RedistButton;

/**
 * Binding for the follow-up offer screen. The root must be a ConstraintLayout, and all seven
 * children must exist for bind to succeed.
 */
public final class SubscriptionFollowupOfferBinding implements LayoutBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final RedistButton primaryButton;

    @NonNull
    public final RedistButton secondaryButton;

    @NonNull
    public final TextView priceView;

    @NonNull
    public final Space spacerView;

    public SubscriptionFollowupOfferBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleView, @NonNull ImageView imageView, @NonNull TextView subtitleView, @NonNull RedistButton primaryButton, @NonNull RedistButton secondaryButton, @NonNull TextView priceView, @NonNull Space spacerView) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.imageView = imageView;
        this.subtitleView = subtitleView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.priceView = priceView;
        this.spacerView = spacerView;
    }

    @NonNull
    public static SubscriptionFollowupOfferBinding bind(@NonNull View rootView) {
        int id;
        // The search order is title, image, subtitle, primary button, secondary button, price,
        // spacer. The exception names the first id in this order that is absent.
        int titleId = ViewIds.offerTitle;
        TextView titleView = (TextView) BindingViews.findChildView(rootView, titleId);
        if (titleView != null) {
            int imageId = ViewIds.image;
            ImageView imageView = (ImageView) BindingViews.findChildView(rootView, imageId);
            if (imageView != null) {
                int subtitleId = ViewIds.subtitle;
                TextView subtitleView = (TextView) BindingViews.findChildView(rootView, subtitleId);
                if (subtitleView != null) {
                    int primaryButtonId = ViewIds.primaryButton;
                    RedistButton primaryButton = (RedistButton) BindingViews.findChildView(rootView, primaryButtonId);
                    if (primaryButton != null) {
                        int secondaryButtonId = ViewIds.secondaryButton;
                        RedistButton secondaryButton = (RedistButton) BindingViews.findChildView(rootView, secondaryButtonId);
                        if (secondaryButton != null) {
                            // The price text is looked up by the description id, so the layout
                            // must give the price text that id.
                            int priceId = ViewIds.description;
                            TextView priceView = (TextView) BindingViews.findChildView(rootView, priceId);
                            if (priceView != null) {
                                // This local holds the spacer's id despite its name. It is what
                                // gets reported if the Space is missing.
                                int listId = ViewIds.spacer;
                                Space spacerView = (Space) BindingViews.findChildView(rootView, listId);
                                if (spacerView != null) {
                                    // The ConstraintLayout cast fails with ClassCastException if
                                    // the root of the layout has another type, even when every
                                    // child was found.
                                    return new SubscriptionFollowupOfferBinding((ConstraintLayout) rootView, titleView, imageView, subtitleView, primaryButton, secondaryButton, priceView, spacerView);
                                } else {
                                    id = listId;
                                }
                            } else {
                                id = priceId;
                            }
                        } else {
                            id = secondaryButtonId;
                        }
                    } else {
                        id = primaryButtonId;
                    }
                } else {
                    id = subtitleId;
                }
            } else {
                id = imageId;
            }
        } else {
            id = titleId;
        }
        // Resolves the int id to its resource name, so the message names the layout entry instead
        // of a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
