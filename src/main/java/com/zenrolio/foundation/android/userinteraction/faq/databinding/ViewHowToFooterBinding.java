/*
 * Binding for the how-to footer layout, whose root is a FaqStateSelectorTextView;
 * FragmentHowToBinding builds it from its footer_layout child.
 */
package com.zenrolio.foundation.android.userinteraction.faq.databinding;

import android.view.View;

import com.zenrolio.foundation.android.userinteraction.faq.view.FaqStateSelectorTextView;

import androidx.viewbinding.ViewBinding;

public final class ViewHowToFooterBinding implements ViewBinding {
    private final FaqStateSelectorTextView rootView;

    private ViewHowToFooterBinding(FaqStateSelectorTextView rootView) {
        this.rootView = rootView;
    }

    /**
     * Throws NullPointerException for a null view and ClassCastException if the view is any other
     * type.
     */
    public static ViewHowToFooterBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new ViewHowToFooterBinding((FaqStateSelectorTextView) view);
    }

    public FaqStateSelectorTextView getRoot() {
        return rootView;
    }
}
