/*
 * Binds the follow-up offer screen: a ConstraintLayout root with a title, an image, a subtitle,
 * two ButtonRedist buttons, a price text and a Space. It implements androidx ViewBinding, so
 * getRoot exposes the root to code that handles bindings through that interface. bind fetches the
 * seven children through ViewBindings.findChildViewById in a fixed order and either returns the
 * binding or throws naming the first missing id.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import resources.Ids;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenrolio.foundation.android.components.ButtonRedist;

public final class SubscriptionFollowupOfferBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final ButtonRedist primaryButton;

    @NonNull
    public final ButtonRedist secondaryButton;

    @NonNull
    public final TextView priceView;

    @NonNull
    public final Space spacerView;

    /**
     * Satisfies ViewBinding by returning the rootView field; the narrower ConstraintLayout return
     * type is allowed because it is a View.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public SubscriptionFollowupOfferBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleView, @NonNull ImageView imageView, @NonNull TextView subtitleView, @NonNull ButtonRedist primaryButton, @NonNull ButtonRedist secondaryButton, @NonNull TextView priceView, @NonNull Space spacerView) {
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
        int titleId = Ids.offerTitle;
        // Each lookup runs only if every earlier one succeeded, in the order title, image,
        // subtitle, primary button, secondary button, price, spacer. A later missing view is never
        // reported while an earlier one is missing.
        TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, titleId);
        if (titleView != null) {
            int imageId = Ids.image;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, imageId);
            if (imageView != null) {
                int subtitleId = Ids.subtitle;
                TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, subtitleId);
                if (subtitleView != null) {
                    int primaryButtonId = Ids.primaryButton;
                    ButtonRedist primaryButton = (ButtonRedist) ViewBindings.findChildViewById(rootView, primaryButtonId);
                    if (primaryButton != null) {
                        int secondaryButtonId = Ids.secondaryButton;
                        ButtonRedist secondaryButton = (ButtonRedist) ViewBindings.findChildViewById(rootView, secondaryButtonId);
                        if (secondaryButton != null) {
                            // The price text is found under the description id, not a price id, so
                            // the layout must tag it that way.
                            int priceId = Ids.description;
                            TextView priceView = (TextView) ViewBindings.findChildViewById(rootView, priceId);
                            if (priceView != null) {
                                // The local is named listId but holds Ids.spacer, and the view
                                // found under it is cast to Space.
                                int listId = Ids.spacer;
                                Space spacerView = (Space) ViewBindings.findChildViewById(rootView, listId);
                                if (spacerView != null) {
                                    // The root cast to ConstraintLayout happens last, after every
                                    // child was found; a root of another type throws
                                    // ClassCastException.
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
        // getResourceName turns the id of the first missing view into its resource name, which is
        // appended to the message. The exception thrown is a NullPointerException carrying that
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
