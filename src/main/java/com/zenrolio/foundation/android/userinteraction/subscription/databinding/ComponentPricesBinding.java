/*
 * Binds the prices layout: three price texts, two containers, a continue button, a spacer, a
 * discount text and a footer container, all under a ConstraintLayout root. inflate creates the
 * tree from Layouts.component_prices and hands its root to bind. Bind looks up the nine children
 * in a fixed order with ViewBindings.findChildViewById. It returns a binding only if every lookup
 * succeeds; otherwise it throws NullPointerException carrying the resource name of the first id
 * that found nothing.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import subscription.Ids;
import subscription.Layouts;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenrolio.foundation.android.components.RedistButton;
import com.zenrolio.foundation.android.userinteraction.subscription.view.NoEmojiSupportTextView;

public final class ComponentPricesBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final NoEmojiSupportTextView monthlyPriceText;

    @NonNull
    public final NoEmojiSupportTextView yearlyPriceText;

    @NonNull
    public final FrameLayout monthlyContainer;

    @NonNull
    public final NoEmojiSupportTextView trialPriceText;

    @NonNull
    public final FrameLayout trialContainer;

    @NonNull
    public final RedistButton continueButton;

    /**
     * Found by Ids.pricesSpacer rather than by an id named spacer.
     */
    @NonNull
    public final Space spacer;

    @NonNull
    public final NoEmojiSupportTextView discountText;

    @NonNull
    public final FrameLayout footerContainer;

    public ComponentPricesBinding(@NonNull ConstraintLayout rootView,
            @NonNull NoEmojiSupportTextView monthlyPriceText, @NonNull NoEmojiSupportTextView yearlyPriceText,
            @NonNull FrameLayout monthlyContainer, @NonNull NoEmojiSupportTextView trialPriceText,
            @NonNull FrameLayout trialContainer, @NonNull RedistButton continueButton, @NonNull Space spacer,
            @NonNull NoEmojiSupportTextView discountText, @NonNull FrameLayout footerContainer) {
        this.rootView = rootView;
        this.monthlyPriceText = monthlyPriceText;
        this.yearlyPriceText = yearlyPriceText;
        this.monthlyContainer = monthlyContainer;
        this.trialPriceText = trialPriceText;
        this.trialContainer = trialContainer;
        this.continueButton = continueButton;
        this.spacer = spacer;
        this.discountText = discountText;
        this.footerContainer = footerContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes parent to the inflater with attachToRoot set to false, so the new root gets layout
     * params from parent but is not attached. It is then added by hand only when attachToParent is
     * true, which requires a non-null parent.
     */
    @NonNull
    public static ComponentPricesBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(Layouts.component_prices, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The nine lookups are nested, and each one runs only if every earlier one succeeded, so at
     * most one view is reported missing per call.
     */
    @NonNull
    public static ComponentPricesBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so when the labeled block is left its value is the id that
        // returned null.
        int id;
        // Every failed null check falls out of its nesting to the break, which skips to the throw;
        // reaching the constructor call is the only way to return normally.
        missingId: {
            id = Ids.monthlyPriceText;
            NoEmojiSupportTextView monthlyPriceText = ViewBindings.findChildViewById(rootView, id);
            if (monthlyPriceText != null) {
                id = Ids.yearlyPriceText;
                NoEmojiSupportTextView yearlyPriceText = ViewBindings.findChildViewById(rootView, id);
                if (yearlyPriceText != null) {
                    id = Ids.monthlyContainer;
                    FrameLayout monthlyContainer = ViewBindings.findChildViewById(rootView, id);
                    if (monthlyContainer != null) {
                        id = Ids.trialPriceText;
                        NoEmojiSupportTextView trialPriceText = ViewBindings.findChildViewById(rootView, id);
                        if (trialPriceText != null) {
                            id = Ids.trialContainer;
                            FrameLayout trialContainer = ViewBindings.findChildViewById(rootView, id);
                            if (trialContainer != null) {
                                id = Ids.continueButton;
                                RedistButton continueButton = ViewBindings.findChildViewById(rootView, id);
                                if (continueButton != null) {
                                    id = Ids.pricesSpacer;
                                    Space spacer = ViewBindings.findChildViewById(rootView, id);
                                    if (spacer != null) {
                                        id = Ids.discountText;
                                        NoEmojiSupportTextView discountText = ViewBindings.findChildViewById(rootView, id);
                                        if (discountText != null) {
                                            id = Ids.footerContainer;
                                            FrameLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
                                            if (footerContainer != null) {
                                                // The root must be a ConstraintLayout, or the cast
                                                // throws ClassCastException even after all the
                                                // children were found.
                                                return new ComponentPricesBinding((ConstraintLayout) rootView,
                                                        monthlyPriceText, yearlyPriceText, monthlyContainer,
                                                        trialPriceText, trialContainer, continueButton, spacer,
                                                        discountText, footerContainer);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // For example, if the layout has no discountText, the seven lookups before it succeed, id
        // is left as Ids.discountText, and its resource name completes the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
