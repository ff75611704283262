/*
 * Binding for a how-to list item: a HowToItemView root holding an arrow ImageView and a title
 * TextView. It is created either by inflating the layout or by binding an existing view.
 */
package com.zenrolio.foundation.android.userinteraction.faq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrolio.foundation.android.userinteraction.faq.view.HowToItemView;

import resources.LayoutIds;
import resources.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewHowToItemBinding implements ViewBinding {
    private final HowToItemView rootView;
    public final ImageView arrowImage;
    public final TextView titleView;

    private ViewHowToItemBinding(HowToItemView rootView, ImageView arrowImage, TextView titleView) {
        this.rootView = rootView;
        this.arrowImage = arrowImage;
        this.titleView = titleView;
    }

    /**
     * Inflates without attaching so the item root is returned, then adds it to parent only when
     * attachToParent is true, which needs a non-null parent.
     */
    public static ViewHowToItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.view_how_to_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Finds arrow_image and then title_view, throwing with the first missing id. The root is cast
     * to HowToItemView only after both children are found, so a missing child is reported before a
     * wrong root type.
     */
    public static ViewHowToItemBinding bind(View view) {
        int id = ViewIds.arrow_image;
        ImageView arrowImage = (ImageView) ViewBindings.findChildViewById(view, id);
        if (arrowImage != null) {
            id = ViewIds.title_view;
            TextView titleView = (TextView) ViewBindings.findChildViewById(view, id);
            if (titleView != null) {
                return new ViewHowToItemBinding((HowToItemView) view, arrowImage, titleView);
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    public HowToItemView getRoot() {
        return rootView;
    }
}
