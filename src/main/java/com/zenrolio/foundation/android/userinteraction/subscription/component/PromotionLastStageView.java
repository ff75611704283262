/*
 * Composite view that inflates a promotion layout into itself and fills it from a
 * SubscriptionConfig. It shows a background image, an image, a title, a paged comment carousel
 * with a matching page indicator, and a purchase button. Child views are reached through a binding
 * delegate, and callers get the embedded PlansView and the purchase button through getters. The
 * purchase listener is stored in a field, so it ends up on the button whichever of
 * setOnPurchaseClickListener and setConfig runs first.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.zenrolio.foundation.android.userinteraction.component.RoundedButtonRedist;
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ViewPromotionLastStageBinding;
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionConfig;

import adapter.CommentsAdapter;

import binder.ViewGroupBinder;

import bindingdelegate.ViewBindingProperty;

import resources.Layout2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public final class PromotionLastStageView extends ConstraintLayout {
    /**
     * Single property reference handed to the delegate on every getBinding call to identify the
     * binding property.
     */
    static final /* synthetic */ KProperty<?>[] bindingDelegates = {Reflection.property1(new PropertyReference1Impl(PromotionLastStageView.class, "binding", "getBinding()Lcom/zenrolio/foundation/android/userinteraction/subscription/databinding/ViewPromotionLastStageBinding;", 0))};
    private final ReadOnlyProperty bindingDelegate;
    /**
     * Kept so setConfig can reattach it; while unset it is null and the button gets a null
     * listener.
     */
    private OnClickListener onPurchaseClickListener;

    public PromotionLastStageView(Context context) {
        this(context, null, 0, 6, null);
    }

    private final ViewPromotionLastStageBinding getBinding() {
        return (ViewPromotionLastStageBinding) this.bindingDelegate.getValue(this, bindingDelegates[0]);
    }

    public final OnClickListener getOnPurchaseClickListener() {
        return this.onPurchaseClickListener;
    }

    public final PlansView getPlansView() {
        PlansView plansView = getBinding().plans;
        return plansView;
    }

    public final RoundedButtonRedist getPurchaseButton() {
        RoundedButtonRedist roundedButtonRedist = getBinding().purchaseButton;
        return roundedButtonRedist;
    }

    public final void setConfig(SubscriptionConfig config) {
        ViewPromotionLastStageBinding binding = getBinding();
        binding.backgroundImage.setImageResource(config.getSubscriptionBackgroundImage());
        binding.image.setImageResource(config.getSubscriptionImage());
        binding.title.setText(config.getSubscriptionTitle());
        ViewPager2 viewPager2 = binding.commentsPager;
        CommentsAdapter adapter = new CommentsAdapter(config.getCommentList());
        viewPager2.setAdapter(adapter);
        // Opens the carousel on the item at index 1 rather than the first, with no scroll
        // animation.
        viewPager2.setCurrentItem(1, false);
        View childAt = viewPager2.getChildAt(0);
        // Mode 2 is View.OVER_SCROLL_NEVER, so the pager's child at 0 shows no overscroll effect
        // at either end of the carousel.
        childAt.setOverScrollMode(2);
        binding.pageIndicator.setCount(config.getCommentList().size());
        binding.purchaseButton.setOnClickListener(this.onPurchaseClickListener);
    }

    public final void setOnPurchaseClickListener(OnClickListener onPurchaseClickListener) {
        this.onPurchaseClickListener = onPurchaseClickListener;
        getBinding().purchaseButton.setOnClickListener(onPurchaseClickListener);
    }

    public PromotionLastStageView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public PromotionLastStageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // The lambda ignores its argument and binds this view; getBinding is only called after the
        // inflate below, so the bound children exist.
        this.bindingDelegate = ViewBindingProperty.viewBinding(this, group -> new ViewGroupBinder<>(ViewPromotionLastStageBinding.class).bind(this));
        int layoutId = Layout2.view_promotion_last_stage;
        Context inflaterContext = getContext();
        LayoutInflater inflater = LayoutInflater.from(inflaterContext);
        // Inflates with this view as parent and attachToRoot true, so the layout's views become
        // children of this ConstraintLayout; a null result raises IllegalStateException.
        if (inflater.inflate(layoutId, this, true) == null) {
            throw new IllegalStateException("Required value was null.".toString());
        }
    }

    public PromotionLastStageView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 2 of mask replaces attributeSet with null and bit 4 replaces defStyleAttr with 0;
        // the one-argument constructor passes 6, so both fall back, while the two-argument one
        // passes 4 and keeps its attributes.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }
}
