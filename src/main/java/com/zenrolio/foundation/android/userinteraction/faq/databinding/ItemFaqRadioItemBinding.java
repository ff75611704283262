/*
 * Binding for a list item layout whose root is a single RadioButton.
 */
package com.zenrolio.foundation.android.userinteraction.faq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import resources.LayoutIds;

import androidx.viewbinding.ViewBinding;

public final class ItemFaqRadioItemBinding implements ViewBinding {
    private final RadioButton rootView;

    private ItemFaqRadioItemBinding(RadioButton rootView) {
        this.rootView = rootView;
    }

    /**
     * Inflates without attaching so that the inflater returns the item itself. It then adds the
     * item to parent only when asked, and in that case parent must be non-null or addView throws.
     */
    public static ItemFaqRadioItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.item_faq_radio_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Rejects null with NullPointerException("rootView"), then casts to RadioButton, which throws
     * if the view has any other type.
     */
    public static ItemFaqRadioItemBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new ItemFaqRadioItemBinding((RadioButton) view);
    }

    public RadioButton getRoot() {
        return rootView;
    }
}
