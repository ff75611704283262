/*
 * Wraps an included layout whose root is a single TextView; it is bound from a view already in the
 * hierarchy.
 */
package com.zenrolio.foundation.android.userinteraction.faq.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ViewHowToBrowseAllBinding implements ViewBinding {
    private final TextView rootView;

    private ViewHowToBrowseAllBinding(TextView rootView) {
        this.rootView = rootView;
    }

    /**
     * Throws NullPointerException for a null view and ClassCastException if the root is not a
     * TextView.
     */
    public static ViewHowToBrowseAllBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new ViewHowToBrowseAllBinding((TextView) view);
    }

    public TextView getRoot() {
        return rootView;
    }
}
