/*
 * Binds the newer subscription layout, whose ConstraintLayout root holds fourteen required
 * children. They are header and footer containers, a fading-edge scroll view, a plans container, a
 * PlansView2, a toolbar, an image, an overlay, title, subtitle, trial and terms texts, a divider
 * and a continue button. bind resolves them by id in one deep chain of null checks, each check
 * guarding the next lookup, and only a complete set reaches the private constructor. id is
 * reassigned before each lookup, so when the chain breaks it holds the absent view's id, whose
 * resource name becomes the NullPointerException message.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenrolio.foundation.android.userinteraction.component.RoundedButtonRedist;
import com.zenrolio.foundation.android.userinteraction.component.ToolbarRedist;
import com.zenrolio.foundation.android.userinteraction.subscription.component.BottomFadingEdgeScrollView;
import com.zenrolio.foundation.android.userinteraction.subscription.component.PlansView2;
import com.zenrolio.foundation.android.userinteraction.subscription.component.TrialText;

import resources.Ids;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSubscriptionNewBinding implements ViewBinding {
    /**
     * Looked up under Ids.headerContainer.
     */
    public final FrameLayout headerContainer;

    /**
     * Looked up under Ids.divider as a plain View, with no cast.
     */
    public final View divider;

    public final LinearLayout plansContainer;

    public final ImageView imageView;

    /**
     * Cast to PlansView2, the same class the slider binding uses for Ids.plansView.
     */
    public final PlansView2 plansView;

    /**
     * Looked up under Ids.footerContainer. Header and footer are both FrameLayouts, so swapping
     * their ids in the layout would still pass every check.
     */
    public final FrameLayout footerContainer;

    public final RoundedButtonRedist continueButton;

    /**
     * Cast to BottomFadingEdgeScrollView, as in the choose-plan and discount bindings.
     */
    public final BottomFadingEdgeScrollView scrollView;

    /**
     * Looked up under Ids.titleText, the id the discount binding stores as priceText and the
     * subscription binding as footerText.
     */
    public final TextView titleText;

    public final TextView subtitleText;

    public final ToolbarRedist toolbar;

    /**
     * Looked up under Ids.overlay, a different id from the progressOverlay and sliderOverlay used
     * by the activity and slider bindings.
     */
    public final View overlay;

    /**
     * A TrialText looked up under Ids.trialText, the same id and class as in the choose-plan
     * binding.
     */
    public final TrialText trialText;

    public final TextView termsText;

    /**
     * Set from the rootView passed to bind, cast to ConstraintLayout.
     */
    private final ConstraintLayout root;

    /**
     * Private, so instances come only from bind. It stores the fourteen views and the root as
     * given, with no checks of its own, and relies on bind having rejected nulls.
     */
    private FragmentSubscriptionNewBinding(
        ConstraintLayout rootView,
        FrameLayout headerContainer,
        View divider,
        LinearLayout plansContainer,
        ImageView imageView,
        PlansView2 plansView,
        FrameLayout footerContainer,
        RoundedButtonRedist continueButton,
        BottomFadingEdgeScrollView scrollView,
        TextView titleText,
        TextView subtitleText,
        ToolbarRedist toolbar,
        View overlay,
        TrialText trialText,
        TextView termsText
    ) {
        this.root = rootView;
        this.headerContainer = headerContainer;
        this.divider = divider;
        this.plansContainer = plansContainer;
        this.imageView = imageView;
        this.plansView = plansView;
        this.footerContainer = footerContainer;
        this.continueButton = continueButton;
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.toolbar = toolbar;
        this.overlay = overlay;
        this.trialText = trialText;
        this.termsText = termsText;
    }

    /**
     * Lookups run in this order: headerContainer, divider, plansContainer, image, plansView,
     * footerContainer, continueButton, scrollView, titleText, subtitleText, toolbar, overlay,
     * trialText, termsText. A layout lacking only termsText performs all fourteen lookups before
     * failing, while one lacking headerContainer fails on the first. Casts are checked for each
     * view at run time, so a wrong class under a present id throws ClassCastException instead.
     */
    public static FragmentSubscriptionNewBinding bind(View rootView) {
        int id = Ids.headerContainer;
        FrameLayout headerContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (headerContainer != null) {
            id = Ids.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider != null) {
                id = Ids.plansContainer;
                LinearLayout plansContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (plansContainer != null) {
                    id = Ids.image;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (imageView != null) {
                        id = Ids.plansView;
                        PlansView2 plansView = (PlansView2) ViewBindings.findChildViewById(rootView, id);
                        if (plansView != null) {
                            id = Ids.footerContainer;
                            FrameLayout footerContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                            if (footerContainer != null) {
                                id = Ids.continueButton;
                                RoundedButtonRedist continueButton = (RoundedButtonRedist) ViewBindings.findChildViewById(rootView, id);
                                if (continueButton != null) {
                                    id = Ids.scrollView;
                                    BottomFadingEdgeScrollView scrollView = (BottomFadingEdgeScrollView) ViewBindings.findChildViewById(rootView, id);
                                    if (scrollView != null) {
                                        id = Ids.titleText;
                                        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (titleText != null) {
                                            id = Ids.subtitleText;
                                            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (subtitleText != null) {
                                                id = Ids.toolbar;
                                                ToolbarRedist toolbar = (ToolbarRedist) ViewBindings.findChildViewById(rootView, id);
                                                if (toolbar != null) {
                                                    id = Ids.overlay;
                                                    View overlay = ViewBindings.findChildViewById(rootView, id);
                                                    if (overlay != null) {
                                                        id = Ids.trialText;
                                                        // Checked after overlay, so a layout lacking both
                                                        // overlay and trialText reports Ids.overlay.
                                                        TrialText trialText = (TrialText) ViewBindings.findChildViewById(rootView, id);
                                                        if (trialText != null) {
                                                            id = Ids.termsText;
                                                            TextView termsText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (termsText != null) {
                                                                return new FragmentSubscriptionNewBinding(
                                                                    (ConstraintLayout)rootView,
                                                                    headerContainer,
                                                                    divider,
                                                                    plansContainer,
                                                                    imageView,
                                                                    plansView,
                                                                    footerContainer,
                                                                    continueButton,
                                                                    scrollView,
                                                                    titleText,
                                                                    subtitleText,
                                                                    toolbar,
                                                                    overlay,
                                                                    trialText,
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
                    }
                }
            }
        }

        // Reached only with id equal to the first absent view's id, and the exception carries its
        // full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
