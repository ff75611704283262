/*
 * Binds the subscription layout, whose ConstraintLayout root holds ten required children,
 * including an image clipper, a bottom-centred image, a plans view and a RecyclerView of plans.
 * bind resolves the ids one at a time through nested null checks, and each success moves on to the
 * next id. When all ten are found, every view goes to the private constructor. If any lookup
 * returns null, the chain falls through with id left at the failing id, and that id's resource
 * name goes into the thrown NullPointerException. The constructor is private, so bind is the only
 * way to get an instance.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrolio.foundation.android.userinteraction.component.RoundedButtonRedist;
import com.zenrolio.foundation.android.userinteraction.purchase.BottomCenteredImageView;
import com.zenrolio.foundation.android.userinteraction.purchase.ImageClipper;
import com.zenrolio.foundation.android.userinteraction.subscription.component.PlansView;

import resources.Ids;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSubscriptionBinding implements ViewBinding {
    public final ImageView imageView;

    public final FrameLayout container;

    /**
     * The RecyclerView is looked up under Ids.plansList. bind requires it alongside plansView, so
     * both must exist in the layout.
     */
    public final RecyclerView plansList;

    /**
     * Looked up under Ids.image and cast to ImageClipper, so the view with that id must be an
     * ImageClipper or the cast throws ClassCastException.
     */
    public final ImageClipper clipper;

    public final ImageView backgroundImage;

    public final BottomCenteredImageView bottomImage;

    public final PlansView plansView;

    public final RoundedButtonRedist continueButton;

    /**
     * Looked up under Ids.titleText.
     */
    public final TextView footerText;

    /**
     * Looked up under Ids.bottomText.
     */
    public final TextView termsText;

    private final ConstraintLayout root;

    /**
     * Returns the root given to bind, already cast to ConstraintLayout, so callers get the
     * concrete type without casting.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    private FragmentSubscriptionBinding(
        ConstraintLayout rootView,
        ImageView imageView,
        FrameLayout container,
        RecyclerView plansList,
        ImageClipper clipper,
        ImageView backgroundImage,
        BottomCenteredImageView bottomImage,
        PlansView plansView,
        RoundedButtonRedist continueButton,
        TextView footerText,
        TextView termsText
    ) {
        this.root = rootView;
        this.imageView = imageView;
        this.container = container;
        this.plansList = plansList;
        this.clipper = clipper;
        this.backgroundImage = backgroundImage;
        this.bottomImage = bottomImage;
        this.plansView = plansView;
        this.continueButton = continueButton;
        this.footerText = footerText;
        this.termsText = termsText;
    }

    /**
     * The lookup order is imageView, container, plansList, image, backgroundImage, bottomImage,
     * plansView, continueButton, titleText, bottomText. For example, a layout that lacks only
     * bottomImage and termsText reports Ids.bottomImage, because the chain stops at the first
     * absent view.
     */
    public static FragmentSubscriptionBinding bind(View rootView) {
        int id = Ids.imageView;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            id = Ids.container;
            FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (container != null) {
                id = Ids.plansList;
                RecyclerView plansList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                if (plansList != null) {
                    id = Ids.image;
                    ImageClipper clipper = (ImageClipper) ViewBindings.findChildViewById(rootView, id);
                    if (clipper != null) {
                        id = Ids.backgroundImage;
                        ImageView backgroundImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (backgroundImage != null) {
                            id = Ids.bottomImage;
                            BottomCenteredImageView bottomImage = (BottomCenteredImageView) ViewBindings.findChildViewById(rootView, id);
                            if (bottomImage != null) {
                                id = Ids.plansView;
                                PlansView plansView = (PlansView) ViewBindings.findChildViewById(rootView, id);
                                if (plansView != null) {
                                    id = Ids.continueButton;
                                    RoundedButtonRedist continueButton = (RoundedButtonRedist) ViewBindings.findChildViewById(rootView, id);
                                    if (continueButton != null) {
                                        id = Ids.titleText;
                                        TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (footerText != null) {
                                            id = Ids.bottomText;
                                            TextView termsText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (termsText != null) {
                                                return new FragmentSubscriptionBinding(
                                                    (ConstraintLayout)rootView,
                                                    imageView,
                                                    container,
                                                    plansList,
                                                    clipper,
                                                    backgroundImage,
                                                    bottomImage,
                                                    plansView,
                                                    continueButton,
                                                    footerText,
                                                    termsText);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when some lookup returned null. id then equals that lookup's id, because it
        // is reassigned before each lookup and never after a failure.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
