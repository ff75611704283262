/*
 * View binding for a single feature row. bind finds an icon and a text view under a LinearLayout
 * root and returns them as public fields, or throws an exception naming the first missing ID.
 */
package com.zenrolio.foundation.android.userinteraction.congratulations.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import congrats.CongratulationsIds;

public final class ItemCongratulationsFeatureBinding implements ViewBinding {
    private final LinearLayout rootView;


    public final ImageView featureIcon;

    public final TextView featureText;

    private ItemCongratulationsFeatureBinding(
            LinearLayout rootView, ImageView featureIcon, TextView featureText
    ) {
        this.rootView = rootView;
        this.featureIcon = featureIcon;
        this.featureText = featureText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up the icon first, then the text; i tracks the current ID so the error names whichever
     * one was missing.
     */
    public static ItemCongratulationsFeatureBinding bind(View rootView) {
        int i = CongratulationsIds.featureIcon;
        ImageView featureIcon = (ImageView) ViewBindings.findChildViewById(rootView, i);
        if (featureIcon != null) {
            i = CongratulationsIds.featureText;
            TextView featureText = (TextView) ViewBindings.findChildViewById(rootView, i);
            if (featureText != null) {
                // The root cast requires the row layout's top view to be a LinearLayout.
                return new ItemCongratulationsFeatureBinding((LinearLayout) rootView, featureIcon, featureText);
            }
        }
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
