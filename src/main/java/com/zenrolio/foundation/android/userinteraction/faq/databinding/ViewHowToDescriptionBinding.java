/*
 * Binding for a layout made of one FaqHowToDescriptionTextView, exposed both as the root and as
 * descriptionText.
 */
package com.zenrolio.foundation.android.userinteraction.faq.databinding;

import android.view.View;

import com.zenrolio.foundation.android.userinteraction.faq.view.FaqHowToDescriptionTextView;

import androidx.viewbinding.ViewBinding;

public final class ViewHowToDescriptionBinding implements ViewBinding {
    private final FaqHowToDescriptionTextView rootView;
    /**
     * The same object as rootView, because bind passes the root for both.
     */
    public final FaqHowToDescriptionTextView descriptionText;

    private ViewHowToDescriptionBinding(FaqHowToDescriptionTextView rootView,
                                        FaqHowToDescriptionTextView descriptionText) {
        this.rootView = rootView;
        this.descriptionText = descriptionText;
    }

    /**
     * Rejects null, then casts the root to FaqHowToDescriptionTextView. There are no children to
     * look up, so the root alone fills both fields.
     */
    public static ViewHowToDescriptionBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        FaqHowToDescriptionTextView descriptionText = (FaqHowToDescriptionTextView) view;
        return new ViewHowToDescriptionBinding(descriptionText, descriptionText);
    }

    @Override
    public FaqHowToDescriptionTextView getRoot() {
        return rootView;
    }
}
