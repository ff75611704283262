/*
 * Binds the slider subscription layout: a ConstraintLayout root whose ten required children
 * include a ViewPager2, a page indicator, a slider container, an overlay, a PlansView2, a nested
 * footer ConstraintLayout and a continue button. bind looks up each child by id in a fixed order,
 * nesting each lookup inside the previous null check, and builds the binding only when every view
 * exists. The first absent view stops the chain and leaves its id in the local variable, so the
 * NullPointerException can name it.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.zenrolio.foundation.android.userinteraction.component.RoundedButtonRedist;
import com.zenrolio.foundation.android.userinteraction.subscription.component.PlansView2;
import com.rd.PageIndicatorView2;

import resources.Ids;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSubscriptionSliderBinding implements ViewBinding {
    /**
     * A RelativeLayout looked up under Ids.sliderContainer. It is the first lookup, so its absence
     * is reported before any other.
     */
    public final RelativeLayout sliderContainer;

    public final ImageView imageView;

    /**
     * Looked up under Ids.container, the id the subscription binding stores in a field named
     * container.
     */
    public final FrameLayout frameContainer;

    /**
     * Looked up under Ids.sliderOverlay.
     */
    public final View overlay;

    /**
     * A PageIndicatorView2 under Ids.pageIndicator, the same id and class as in the promotion
     * binding.
     */
    public final PageIndicatorView2 pageIndicator;

    public final PlansView2 plansView;

    public final RoundedButtonRedist continueButton;

    public final TextView titleText;

    /**
     * A descendant looked up under Ids.footerLayout. It is separate from root, though both are
     * ConstraintLayouts.
     */
    public final ConstraintLayout footerLayout;

    /**
     * A ViewPager2 under Ids.pager. It is checked last, so it is reported only when all nine
     * earlier views exist.
     */
    public final ViewPager2 pager;

    private final ConstraintLayout root;

    /**
     * Returns the root passed to bind, not footerLayout.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Private and without checks: it stores what bind found. Every field is non-null only because
     * bind returns after all ten checks pass.
     */
    private FragmentSubscriptionSliderBinding(
        ConstraintLayout rootView,
        RelativeLayout sliderContainer,
        ImageView imageView,
        FrameLayout frameContainer,
        View overlay,
        PageIndicatorView2 pageIndicator,
        PlansView2 plansView,
        RoundedButtonRedist continueButton,
        TextView titleText,
        ConstraintLayout footerLayout,
        ViewPager2 pager
    ) {
        this.root = rootView;
        this.sliderContainer = sliderContainer;
        this.imageView = imageView;
        this.frameContainer = frameContainer;
        this.overlay = overlay;
        this.pageIndicator = pageIndicator;
        this.plansView = plansView;
        this.continueButton = continueButton;
        this.titleText = titleText;
        this.footerLayout = footerLayout;
        this.pager = pager;
    }

    /**
     * The lookup order is sliderContainer, imageView, container, sliderOverlay, pageIndicator,
     * plansView, continueButton, titleText, footerLayout, pager. For example, a layout with every
     * view except the pager runs all ten lookups and reports Ids.pager, while one lacking
     * sliderContainer fails at the first.
     */
    public static FragmentSubscriptionSliderBinding bind(View rootView) {
        int id = Ids.sliderContainer;
        RelativeLayout sliderContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (sliderContainer != null) {
            id = Ids.imageView;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView != null) {
                id = Ids.container;
                FrameLayout frameContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                if (frameContainer != null) {
                    id = Ids.sliderOverlay;
                    View overlay = ViewBindings.findChildViewById(rootView, id);
                    if (overlay != null) {
                        id = Ids.pageIndicator;
                        PageIndicatorView2 pageIndicator = (PageIndicatorView2) ViewBindings.findChildViewById(rootView, id);
                        if (pageIndicator != null) {
                            id = Ids.plansView;
                            PlansView2 plansView = (PlansView2) ViewBindings.findChildViewById(rootView, id);
                            if (plansView != null) {
                                id = Ids.continueButton;
                                RoundedButtonRedist continueButton = (RoundedButtonRedist) ViewBindings.findChildViewById(rootView, id);
                                if (continueButton != null) {
                                    id = Ids.titleText;
                                    TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (titleText != null) {
                                        id = Ids.footerLayout;
                                        ConstraintLayout footerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (footerLayout != null) {
                                            id = Ids.pager;
                                            ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
                                            if (pager != null) {
                                                return new FragmentSubscriptionSliderBinding(
                                                    (ConstraintLayout)rootView,
                                                    sliderContainer,
                                                    imageView,
                                                    frameContainer,
                                                    overlay,
                                                    pageIndicator,
                                                    plansView,
                                                    continueButton,
                                                    titleText,
                                                    footerLayout,
                                                    pager);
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

        // Reached only when a lookup returned null, and id names that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
