/*
 * Wraps a title row whose whole layout is one TextView, so that view is both the root and the only
 * view exposed.
 */
package com.zenrolio.foundation.android.userinteraction.promotion.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ItemPromotionFeaturesTitleBinding implements ViewBinding {
    private final TextView rootView;

    private ItemPromotionFeaturesTitleBinding(TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    /**
     * No child lookup is done here; a null view throws with the message rootView, and a view that
     * is not a TextView fails the cast.
     */
    public static ItemPromotionFeaturesTitleBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ItemPromotionFeaturesTitleBinding((TextView) rootView);
    }
}
