/*
 * Binds a features carousel item: a LinearLayout root with an icon, an arrow, a title text, a
 * nested LinearLayout of features and a label text. Unlike ItemFeatureBinding it offers only bind,
 * which takes an already built view. bind fetches the five children by id and returns a binding,
 * or throws naming the first id whose lookup returned null.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import resources.ViewIds;

import binding.BindingViews;
import binding.LayoutBinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

public final class ItemStandardFeaturesCarouselBinding implements LayoutBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final AppCompatImageView arrowView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final LinearLayout featuresLayout;

    @NonNull
    public final TextView labelView;

    public ItemStandardFeaturesCarouselBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView iconView, @NonNull AppCompatImageView arrowView, @NonNull TextView titleView, @NonNull LinearLayout featuresLayout, @NonNull TextView labelView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.arrowView = arrowView;
        this.titleView = titleView;
        this.featuresLayout = featuresLayout;
        this.labelView = labelView;
    }

    @NonNull
    public static ItemStandardFeaturesCarouselBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order, and each runs only if the previous one succeeded. The else
        // branches below record which id failed, so id always holds the first missing one when
        // control reaches the throw.
        int iconId = ViewIds.icon;
        AppCompatImageView iconView = (AppCompatImageView) BindingViews.findChildView(rootView, iconId);
        if (iconView != null) {
            int arrowId = ViewIds.arrow;
            AppCompatImageView arrowView = (AppCompatImageView) BindingViews.findChildView(rootView, arrowId);
            if (arrowView != null) {
                // The title is read from the headerText id and the label from the description id,
                // so the layout must use those ids rather than ones matching the field names.
                int titleId = ViewIds.headerText;
                TextView titleView = (TextView) BindingViews.findChildView(rootView, titleId);
                if (titleView != null) {
                    int featureLayoutId = ViewIds.featuresLayout;
                    LinearLayout featuresLayout = (LinearLayout) BindingViews.findChildView(rootView, featureLayoutId);
                    if (featuresLayout != null) {
                        int labelId = ViewIds.description;
                        TextView labelView = (TextView) BindingViews.findChildView(rootView, labelId);
                        if (labelView != null) {
                            // The root is cast to LinearLayout only after all five children were
                            // found.
                            return new ItemStandardFeaturesCarouselBinding((LinearLayout) rootView, iconView, arrowView, titleView, featuresLayout, labelView);
                        } else {
                            id = labelId;
                        }
                    } else {
                        id = featureLayoutId;
                    }
                } else {
                    id = titleId;
                }
            } else {
                id = arrowId;
            }
        } else {
            id = iconId;
        }
        // getResourceName turns the numeric id into its resource name for the exception message,
        // for example the name of ViewIds.arrow when the arrow lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
