/*
 * Binds a feature row: a RelativeLayout root holding an icon image and two text views. inflate
 * builds the tree from Layouts.itemFeature and passes it to bind. bind fetches the three children
 * by id and either returns a binding holding them all or throws naming the first one that came
 * back null.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import resources.Layouts;
import resources.ViewIds;

import binding.BindingViews;
import binding.LayoutBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.zenrolio.foundation.android.userinteraction.subscription.view.NoEmojiSupportTextView;

public final class ItemFeatureBinding implements LayoutBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final NoEmojiSupportTextView titleView;

    @NonNull
    public final NoEmojiSupportTextView descriptionView;

    public ItemFeatureBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iconView, @NonNull NoEmojiSupportTextView titleView, @NonNull NoEmojiSupportTextView descriptionView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.titleView = titleView;
        this.descriptionView = descriptionView;
    }

    @NonNull
    public static ItemFeatureBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attachToParent false, and addView is called below only when
        // the flag is true, so the view is added at most once. parent must be non-null whenever
        // attachToParent is true.
        View view = inflater.inflate(Layouts.itemFeature, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemFeatureBinding bind(@NonNull View rootView) {
        int id;
        int iconId = ViewIds.image;
        // Children are fetched in a fixed order: icon, then title, then description. The first
        // null stops the search, so a missing title is reported even when the description is also
        // absent.
        ImageView iconView = (ImageView) BindingViews.findChildView(rootView, iconId);
        if (iconView != null) {
            int titleId = ViewIds.title;
            NoEmojiSupportTextView titleView = (NoEmojiSupportTextView) BindingViews.findChildView(rootView, titleId);
            if (titleView != null) {
                int descriptionId = ViewIds.description;
                NoEmojiSupportTextView descriptionView = (NoEmojiSupportTextView) BindingViews.findChildView(rootView, descriptionId);
                if (descriptionView != null) {
                    // The root is cast to RelativeLayout here, so a layout whose root is another
                    // type throws ClassCastException, and only after all three children were
                    // found.
                    return new ItemFeatureBinding((RelativeLayout) rootView, iconView, titleView, descriptionView);
                } else {
                    id = descriptionId;
                }
            } else {
                id = titleId;
            }
        } else {
            id = iconId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
