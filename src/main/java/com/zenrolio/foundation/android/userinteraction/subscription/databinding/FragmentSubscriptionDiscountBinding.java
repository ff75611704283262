/*
 * Binds the discount subscription layout: a ConstraintLayout root with eleven required children,
 * among them a discount plans view, a fading-edge scroll view, a toolbar, an image and four text
 * views. bind looks up each child by id inside a chain of nested null checks and calls the private
 * constructor only once all eleven are found. On the first null, control drops out of the chain
 * with id still set to the failed lookup, and that id's resource name is thrown in a
 * NullPointerException.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenrolio.foundation.android.userinteraction.component.RoundedButtonRedist;
import com.zenrolio.foundation.android.userinteraction.component.ToolbarRedist;
import com.zenrolio.foundation.android.userinteraction.subscription.component.BottomFadingEdgeScrollView;
import com.zenrolio.foundation.android.userinteraction.subscription.component.DiscountPlansView;

import resources.Ids;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSubscriptionDiscountBinding implements ViewBinding {
    /**
     * Looked up under Ids.discountTitle.
     */
    public final TextView titleText;

    /**
     * Looked up under Ids.discountSubtitle.
     */
    public final TextView subtitleText;

    public final LinearLayout plansContainer;

    /**
     * Looked up under Ids.image, the same id the subscription binding casts to ImageClipper. Here
     * the cast only requires an ImageView.
     */
    public final ImageView imageView;

    /**
     * Cast to DiscountPlansView, so a view of another class under Ids.plansView fails here with
     * ClassCastException instead of the missing-view error.
     */
    public final DiscountPlansView plansView;

    public final RoundedButtonRedist continueButton;

    public final BottomFadingEdgeScrollView scrollView;

    /**
     * Looked up under Ids.separator, not Ids.divider as in the choose-plan binding, and kept as a
     * plain View.
     */
    public final View divider;

    /**
     * Looked up under Ids.titleText.
     */
    public final TextView priceText;

    /**
     * Looked up under Ids.subtitleText.
     */
    public final TextView footerText;

    public final ToolbarRedist toolbar;

    private final ConstraintLayout root;

    /**
     * Returns the rootView given to bind after its cast to ConstraintLayout.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    private FragmentSubscriptionDiscountBinding(
        ConstraintLayout rootView,
        TextView titleText,
        TextView subtitleText,
        LinearLayout plansContainer,
        ImageView imageView,
        DiscountPlansView plansView,
        RoundedButtonRedist continueButton,
        BottomFadingEdgeScrollView scrollView,
        View divider,
        TextView priceText,
        TextView footerText,
        ToolbarRedist toolbar
    ) {
        this.root = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.plansContainer = plansContainer;
        this.imageView = imageView;
        this.plansView = plansView;
        this.continueButton = continueButton;
        this.scrollView = scrollView;
        this.divider = divider;
        this.priceText = priceText;
        this.footerText = footerText;
        this.toolbar = toolbar;
    }

    /**
     * The lookup order is discountTitle, discountSubtitle, plansContainer, image, plansView,
     * continueButton, scrollView, separator, titleText, subtitleText, toolbar. A layout that lacks
     * the toolbar but has the other ten reaches the eleventh lookup and reports Ids.toolbar. A
     * layout lacking Ids.image reports that id after only four lookups. The rootView must be a
     * ConstraintLayout, or the final cast throws ClassCastException after all lookups succeed.
     */
    public static FragmentSubscriptionDiscountBinding bind(View rootView) {
        int id = Ids.discountTitle;
        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
            id = Ids.discountSubtitle;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText != null) {
                id = Ids.plansContainer;
                LinearLayout plansContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (plansContainer != null) {
                    id = Ids.image;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (imageView != null) {
                        id = Ids.plansView;
                        DiscountPlansView plansView = (DiscountPlansView) ViewBindings.findChildViewById(rootView, id);
                        if (plansView != null) {
                            id = Ids.continueButton;
                            RoundedButtonRedist continueButton = (RoundedButtonRedist) ViewBindings.findChildViewById(rootView, id);
                            if (continueButton != null) {
                                id = Ids.scrollView;
                                BottomFadingEdgeScrollView scrollView = (BottomFadingEdgeScrollView) ViewBindings.findChildViewById(rootView, id);
                                if (scrollView != null) {
                                    id = Ids.separator;
                                    View divider = ViewBindings.findChildViewById(rootView, id);
                                    if (divider != null) {
                                        id = Ids.titleText;
                                        TextView priceText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (priceText != null) {
                                            id = Ids.subtitleText;
                                            TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (footerText != null) {
                                                id = Ids.toolbar;
                                                ToolbarRedist toolbar = (ToolbarRedist) ViewBindings.findChildViewById(rootView, id);
                                                if (toolbar != null) {
                                                    return new FragmentSubscriptionDiscountBinding(
                                                        (ConstraintLayout)rootView,
                                                        titleText,
                                                        subtitleText,
                                                        plansContainer,
                                                        imageView,
                                                        plansView,
                                                        continueButton,
                                                        scrollView,
                                                        divider,
                                                        priceText,
                                                        footerText,
                                                        toolbar);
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

        // Reached only after a null lookup, so the string names the view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown even though the cause is a layout mismatch, so callers
        // that catch it see the absent id only in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
