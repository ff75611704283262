/*
 * Binds the features layout by its LinearLayout root alone: no children are looked up, so bind
 * only checks for null and casts the root.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import subscription.Layouts;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

public final class IncludeFeaturesBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public IncludeFeaturesBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeFeaturesBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(Layouts.include_features, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Unlike the other bindings, this one does no child lookups, so the only failures are a null
     * root or a root that is not a LinearLayout.
     */
    @NonNull
    public static IncludeFeaturesBinding bind(@NonNull View rootView) {
        // The null check throws NullPointerException with the message "rootView", so a null
        // argument fails here instead of being stored.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new IncludeFeaturesBinding((LinearLayout) rootView);
    }
}
