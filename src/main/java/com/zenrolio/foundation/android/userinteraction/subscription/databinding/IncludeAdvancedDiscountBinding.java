/*
 * Binds the advanced discount layout, a LinearLayout root holding a spacer, a title text, a badge
 * container with its text, and two images. inflate builds the tree from
 * Layouts.include_advanced_discount. bind then fills the final fields by looking up Ids constants
 * one after another and throws NullPointerException naming the first id it cannot find.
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
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.imageview.ShapeableImageView;

public final class IncludeAdvancedDiscountBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Space spacer;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final LinearLayout badgeContainer;

    @NonNull
    public final AppCompatTextView badgeText;

    /**
     * Found by Ids.advancedIconImage.
     */
    @NonNull
    public final ImageView iconImage;

    /**
     * Found by Ids.iconImage, so the field named iconImage and the id named iconImage refer to
     * different views in this binding.
     */
    @NonNull
    public final ShapeableImageView shapeImage;

    public IncludeAdvancedDiscountBinding(@NonNull LinearLayout rootView, @NonNull Space spacer,
            @NonNull AppCompatTextView titleText, @NonNull LinearLayout badgeContainer,
            @NonNull AppCompatTextView badgeText, @NonNull ImageView iconImage,
            @NonNull ShapeableImageView shapeImage) {
        this.rootView = rootView;
        this.spacer = spacer;
        this.titleText = titleText;
        this.badgeContainer = badgeContainer;
        this.badgeText = badgeText;
        this.iconImage = iconImage;
        this.shapeImage = shapeImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without attaching, so parent only supplies layout params, then calls parent.addView
     * when attachToParent is true; parent must not be null in that case.
     */
    @NonNull
    public static IncludeAdvancedDiscountBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(Layouts.include_advanced_discount, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Runs six lookups in the order spacer, advancedTitleText, badgeContainer, badgeText,
     * advancedIconImage, iconImage, and returns the binding only if all of them succeed.
     */
    @NonNull
    public static IncludeAdvancedDiscountBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = Ids.spacer;
            Space spacer = ViewBindings.findChildViewById(rootView, id);
            if (spacer != null) {
                id = Ids.advancedTitleText;
                AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    id = Ids.badgeContainer;
                    LinearLayout badgeContainer = ViewBindings.findChildViewById(rootView, id);
                    if (badgeContainer != null) {
                        id = Ids.badgeText;
                        AppCompatTextView badgeText = ViewBindings.findChildViewById(rootView, id);
                        if (badgeText != null) {
                            id = Ids.advancedIconImage;
                            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
                            if (iconImage != null) {
                                id = Ids.iconImage;
                                ShapeableImageView shapeImage = ViewBindings.findChildViewById(rootView, id);
                                if (shapeImage != null) {
                                    // The root must be a LinearLayout, or this cast throws
                                    // ClassCastException.
                                    return new IncludeAdvancedDiscountBinding((LinearLayout) rootView, spacer, titleText,
                                            badgeContainer, badgeText, iconImage, shapeImage);
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // For example, when badgeText is absent, id holds Ids.badgeText at this point, and its
        // resource name is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
