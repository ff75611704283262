/*
 * Binding for the how-to category layout, a single TextView that can be inflated on demand or
 * bound from an existing view.
 */
package com.zenrolio.foundation.android.userinteraction.faq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import resources.LayoutIds;

import androidx.viewbinding.ViewBinding;

public final class ViewHowToCategoryBinding implements ViewBinding {
    private final TextView rootView;

    private ViewHowToCategoryBinding(TextView rootView) {
        this.rootView = rootView;
    }

    /**
     * Inflates without attaching so the returned view is the item root. It then adds that view to
     * parent only when attachToParent is true, which needs a non-null parent.
     */
    public static ViewHowToCategoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.view_how_to_category, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * A null view throws NullPointerException naming rootView, and a root that is not a TextView
     * throws on the cast.
     */
    public static ViewHowToCategoryBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new ViewHowToCategoryBinding((TextView) view);
    }

    public TextView getRoot() {
        return rootView;
    }
}
