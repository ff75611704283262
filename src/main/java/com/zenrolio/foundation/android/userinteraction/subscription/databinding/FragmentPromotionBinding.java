/*
 * Binds the promotion screen's layout: a ConstraintLayout root with an image, two text views, a
 * rounded button, a page indicator and a ViewPager2. bind looks up the six children by id in a
 * fixed order and stops at the first one that is absent. It turns that id into a
 * NullPointerException carrying the resource name; otherwise every field is non-null.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.zenrolio.foundation.android.userinteraction.component.RoundedButtonRedist;
import com.rd.PageIndicatorView2;

import resources.Ids;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentPromotionBinding implements ViewBinding {
    public final ImageView imageView;

    /**
     * Looked up under Ids.promotionTitle.
     */
    public final TextView titleText;

    public final RoundedButtonRedist continueButton;

    public final PageIndicatorView2 pageIndicator;

    /**
     * Looked up under Ids.titleText, while titleText above uses Ids.promotionTitle.
     */
    public final TextView descriptionText;

    public final ViewPager2 pager;

    private final ConstraintLayout root;

    private FragmentPromotionBinding(
        ConstraintLayout rootView,
        ImageView imageView,
        TextView titleText,
        RoundedButtonRedist continueButton,
        PageIndicatorView2 pageIndicator,
        TextView descriptionText,
        ViewPager2 pager
    ) {
        this.root = rootView;
        this.imageView = imageView;
        this.titleText = titleText;
        this.continueButton = continueButton;
        this.pageIndicator = pageIndicator;
        this.descriptionText = descriptionText;
        this.pager = pager;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * The nested checks make the order matter. If a layout lacks both the button and the pager,
     * only Ids.promotionButton is reported, because the lookups stop there. A root that is not a
     * ConstraintLayout passes every lookup and fails with ClassCastException only when the binding
     * is built.
     */
    public static FragmentPromotionBinding bind(View rootView) {
        int id = Ids.imageView;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            id = Ids.promotionTitle;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = Ids.promotionButton;
                RoundedButtonRedist continueButton = (RoundedButtonRedist) ViewBindings.findChildViewById(rootView, id);
                if (continueButton != null) {
                    id = Ids.pageIndicator;
                    PageIndicatorView2 pageIndicator = (PageIndicatorView2) ViewBindings.findChildViewById(rootView, id);
                    if (pageIndicator != null) {
                        id = Ids.titleText;
                        TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (descriptionText != null) {
                            id = Ids.pager;
                            ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
                            if (pager != null) {
                                return new FragmentPromotionBinding((ConstraintLayout)rootView, imageView, titleText, continueButton, pageIndicator, descriptionText, pager);
                            }
                        }
                    }
                }
            }
        }

        // This is the resource name of the last id tried, which is the first required view found
        // absent. getResourceName throws Resources.NotFoundException if that id has no resource
        // entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
