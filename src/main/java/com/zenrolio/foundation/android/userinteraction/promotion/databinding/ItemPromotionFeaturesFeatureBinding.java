/*
 * Binds one feature row layout to typed fields for its title, icon, container, subtitle and detail
 * views beneath a ConstraintLayout root. The private constructor is reached only through bind,
 * which finds all five children in a fixed order and throws before building anything if any one is
 * absent.
 */
package com.zenrolio.foundation.android.userinteraction.promotion.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resourceids.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemPromotionFeaturesFeatureBinding implements ViewBinding {
    public final LinearLayout container;
    public final TextView detailView;
    public final ImageView iconView;
    private final ConstraintLayout rootView;
    public final TextView subtitleView;
    public final TextView titleView;

    private ItemPromotionFeaturesFeatureBinding(ConstraintLayout rootView, TextView titleView, ImageView iconView, LinearLayout container, TextView subtitleView, TextView detailView) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.iconView = iconView;
        this.container = container;
        this.subtitleView = subtitleView;
        this.detailView = detailView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Lookups nest in the order title, icon, container, subtitle, detail, and id always holds the
     * last id tried, so the exception names the first missing view. For example, a row lacking
     * only its subtitle passes three checks and then reports the subtitleView id, turned into a
     * readable name by getResourceName.
     */
    public static ItemPromotionFeaturesFeatureBinding bind(View view) {
        int id = ViewIds.titleView;
        TextView titleView = (TextView) ViewBindings.findChildViewById(view, id);
        if (titleView != null) {
            id = ViewIds.iconView;
            ImageView iconView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (iconView != null) {
                id = ViewIds.container;
                LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(view, id);
                if (container != null) {
                    id = ViewIds.subtitleView;
                    TextView subtitleView = (TextView) ViewBindings.findChildViewById(view, id);
                    if (subtitleView != null) {
                        id = ViewIds.detailView;
                        TextView detailView = (TextView) ViewBindings.findChildViewById(view, id);
                        if (detailView != null) {
                            return new ItemPromotionFeaturesFeatureBinding((ConstraintLayout) view, titleView, iconView, container, subtitleView, detailView);
                        }
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
