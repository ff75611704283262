/*
 * Binds the horizontal plan button: a row showing a plan's title and subtitle, a content
 * LinearLayout, price and period texts, a circular progress indicator and a PromoLabelHorizontal.
 * The root is kept as a plain View, so bind accepts any root type without a cast. bind fetches the
 * seven children one by one and either returns a binding holding all of them or throws a
 * NullPointerException naming the first id that was not found.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import resources.ViewIds;

import binding.BindingViews;
import binding.LayoutBinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.zenrolio.foundation.android.userinteraction.subscription.view.NoEmojiSupportTextView;
import com.zenrolio.foundation.android.userinteraction.subscription.view.plans.PromoLabelHorizontal;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class ViewPlanButtonHorizontalBinding implements LayoutBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final NoEmojiSupportTextView titleView;

    @NonNull
    public final NoEmojiSupportTextView subtitleView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final NoEmojiSupportTextView priceView;

    @NonNull
    public final NoEmojiSupportTextView periodView;

    @NonNull
    public final CircularProgressIndicator progressIndicator;

    @NonNull
    public final PromoLabelHorizontal promoLabel;

    public ViewPlanButtonHorizontalBinding(@NonNull View rootView, @NonNull NoEmojiSupportTextView titleView, @NonNull NoEmojiSupportTextView subtitleView, @NonNull LinearLayout contentLayout, @NonNull NoEmojiSupportTextView priceView, @NonNull NoEmojiSupportTextView periodView, @NonNull CircularProgressIndicator progressIndicator, @NonNull PromoLabelHorizontal promoLabel) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.contentLayout = contentLayout;
        this.priceView = priceView;
        this.periodView = periodView;
        this.progressIndicator = progressIndicator;
        this.promoLabel = promoLabel;
    }

    /**
     * rootView must contain every child looked up below. The binding has no optional views, so a
     * layout variant lacking any one of them cannot be bound.
     */
    @NonNull
    public static ViewPlanButtonHorizontalBinding bind(@NonNull View rootView) {
        int id;
        // Lookup order is title, subtitle, content, price, period, progress, promo label. Each
        // nested if runs only when the previous view was found, and each else stores the id that
        // failed.
        int titleId = ViewIds.planTitle;
        NoEmojiSupportTextView titleView = (NoEmojiSupportTextView) BindingViews.findChildView(rootView, titleId);
        if (titleView != null) {
            int subtitleId = ViewIds.planSubtitle;
            NoEmojiSupportTextView subtitleView = (NoEmojiSupportTextView) BindingViews.findChildView(rootView, subtitleId);
            if (subtitleView != null) {
                int contentLayoutId = ViewIds.planContent;
                LinearLayout contentLayout = (LinearLayout) BindingViews.findChildView(rootView, contentLayoutId);
                if (contentLayout != null) {
                    int priceId = ViewIds.planPrice;
                    NoEmojiSupportTextView priceView = (NoEmojiSupportTextView) BindingViews.findChildView(rootView, priceId);
                    if (priceView != null) {
                        int periodId = ViewIds.planPeriod;
                        NoEmojiSupportTextView periodView = (NoEmojiSupportTextView) BindingViews.findChildView(rootView, periodId);
                        if (periodView != null) {
                            // ViewPlanButtonVerticalBinding looks up this same ViewIds.progress id
                            // for its indicator.
                            int progressId = ViewIds.progress;
                            CircularProgressIndicator progressIndicator = (CircularProgressIndicator) BindingViews.findChildView(rootView, progressId);
                            if (progressIndicator != null) {
                                int promoLabelId = ViewIds.promoLabel;
                                PromoLabelHorizontal promoLabel = (PromoLabelHorizontal) BindingViews.findChildView(rootView, promoLabelId);
                                if (promoLabel != null) {
                                    // rootView is passed through unchanged along with every found
                                    // child. For example, a tree missing only the promo label
                                    // reaches the else below and reports ViewIds.promoLabel.
                                    return new ViewPlanButtonHorizontalBinding(rootView, titleView, subtitleView, contentLayout, priceView, periodView, progressIndicator, promoLabel);
                                } else {
                                    id = promoLabelId;
                                }
                            } else {
                                id = progressId;
                            }
                        } else {
                            id = periodId;
                        }
                    } else {
                        id = priceId;
                    }
                } else {
                    id = contentLayoutId;
                }
            } else {
                id = subtitleId;
            }
        } else {
            id = titleId;
        }
        // getResourceName maps the failing id to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
