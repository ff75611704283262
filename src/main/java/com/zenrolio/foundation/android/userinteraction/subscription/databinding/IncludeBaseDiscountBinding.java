/*
 * Binds the base discount layout, a ConstraintLayout root holding a spacer, two texts and an
 * image. inflate builds the tree from Layouts.include_base_discount, and bind fills the fields by
 * Ids lookups in a fixed order. The first absent view ends binding with a NullPointerException
 * that carries that id's resource name.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import subscription.Ids;
import subscription.Layouts;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenrolio.foundation.android.userinteraction.subscription.view.NoEmojiSupportTextView;

public final class IncludeBaseDiscountBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Space spacer;

    /**
     * Found by Ids.badgeText rather than by an id named titleText.
     */
    @NonNull
    public final NoEmojiSupportTextView titleText;

    @NonNull
    public final NoEmojiSupportTextView priceText;

    @NonNull
    public final ImageView iconImage;

    public IncludeBaseDiscountBinding(@NonNull ConstraintLayout rootView, @NonNull Space spacer,
            @NonNull NoEmojiSupportTextView titleText, @NonNull NoEmojiSupportTextView priceText,
            @NonNull ImageView iconImage) {
        this.rootView = rootView;
        this.spacer = spacer;
        this.titleText = titleText;
        this.priceText = priceText;
        this.iconImage = iconImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with attachToRoot set to false, so parent shapes the layout params only, and adds
     * the root to parent when attachToParent is true; that path requires a non-null parent.
     */
    @NonNull
    public static IncludeBaseDiscountBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(Layouts.include_base_discount, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up spacer, badgeText, priceText and iconImage in that order, and returns only if all
     * four are present under the root.
     */
    @NonNull
    public static IncludeBaseDiscountBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = Ids.spacer;
            Space spacer = ViewBindings.findChildViewById(rootView, id);
            if (spacer != null) {
                id = Ids.badgeText;
                NoEmojiSupportTextView titleText = ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    id = Ids.priceText;
                    NoEmojiSupportTextView priceText = ViewBindings.findChildViewById(rootView, id);
                    if (priceText != null) {
                        id = Ids.iconImage;
                        ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
                        if (iconImage != null) {
                            // The root must be a ConstraintLayout, or this cast throws
                            // ClassCastException.
                            return new IncludeBaseDiscountBinding((ConstraintLayout) rootView, spacer, titleText,
                                    priceText, iconImage);
                        }
                    }
                }
            }
            break missingId;
        }
        // For example, if priceText is missing, the spacer and badgeText lookups succeed, id is
        // left as Ids.priceText, and that name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
