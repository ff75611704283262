/*
 * Plan button laid out as a RelativeLayout whose background and selectRadio follow the view's
 * selected state. The constructor inflates its layout into itself and, outside the layout editor,
 * builds two rounded outline drawables from dimension resources and theme colors, then applies XML
 * attributes and starts unselected. setSelected swaps between those drawables and mirrors the
 * state into selectRadio. Taps on selectRadio are forwarded as clicks on the whole button when the
 * two states disagree.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.component;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ViewHorizontalPlanButtonBinding;
import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

import kotlin.reflect.KProperty;

import j1.ViewBinding;

import k5.a_2;

import subscriptionresources.Attrs;
import subscriptionresources.Dimens;
import subscriptionresources.Layouts;
import subscriptionresources.Styleables;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import kotlin.properties.ReadOnlyProperty;

public final class HorizontalPlanButton extends RelativeLayout {

    static final /* synthetic */ KProperty<Object>[] bindingProperties = {Reflection.property1(new PropertyReference1Impl(HorizontalPlanButton.class, "binding", "getBinding()Lcom/zenrolio/foundation/android/userinteraction/subscription/databinding/ViewHorizontalPlanButtonBinding;", 0))};
    /**
     * Null in the layout editor; outside it, the background shown while selected.
     */
    private final MaterialShapeDrawable selectedDrawable;
    private final ReadOnlyProperty bindingDelegate;
    private final MaterialShapeDrawable unselectedDrawable;

    public HorizontalPlanButton(Context context) {
        this(context, null);
    }

    public HorizontalPlanButton(Context context, AttributeSet attributes) {
        this(context, attributes, 0);
    }

    public HorizontalPlanButton(Context context, AttributeSet attributes, int defStyleAttr) {
        super(context, attributes, defStyleAttr);
        this.bindingDelegate = a_2.a(this, new BindingFactory(this));
        int layout = Layouts.viewHorizontalPlanButton;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        if (inflater.inflate(layout, this, true) == null) {
            throw new IllegalStateException("Required value was null.");
        }
        // Both drawables share the planCornerRadius corner size and a transparent fill; only
        // stroke width and stroke color differ between them.
        if (!isInEditMode()) {
            float dimension = context.getResources().getDimension(Dimens.planCornerRadius);
            this.unselectedDrawable = new MaterialShapeDrawable(new ShapeAppearanceModel()
                    .withCornerSize(new AbsoluteCornerSize(dimension)));
            ColorStateList valueOf = ColorStateList.valueOf(0);
            MaterialShapeDrawable materialShapeDrawable = this.unselectedDrawable;
            materialShapeDrawable.setFillColor(valueOf);
            materialShapeDrawable.setStrokeWidth(context.getResources().getDimension(Dimens.planStrokeWidth));
            // Resolves theme color attributes
            materialShapeDrawable.setStrokeColor(ColorStateList.valueOf(v4.a_2.c(context, Attrs.strokeColor, null, false, 6, null)));
            this.selectedDrawable = new MaterialShapeDrawable(new ShapeAppearanceModel().withCornerSize(new AbsoluteCornerSize(dimension)));
            ColorStateList valueOf2 = ColorStateList.valueOf(0);
            MaterialShapeDrawable materialShapeDrawable2 = this.selectedDrawable;
            materialShapeDrawable2.setFillColor(valueOf2);
            materialShapeDrawable2.setStrokeWidth(context.getResources().getDimension(Dimens.planSelectedStrokeWidth));
            materialShapeDrawable2.setStrokeColor(ColorStateList.valueOf(v4.a_2.c(context, Attrs.selectedStrokeColor, null, false, 6, null)));
            applyAttributes(context, attributes);
            // Returning here keeps the final fields from being assigned twice; the null
            // assignments below run only in edit mode.
            return;
        }
        this.selectedDrawable = null;
        this.unselectedDrawable = null;
    }

    public final CharSequence getPriceText() {
        // The price text is stored in periodText and the plan text in priceText.
        return getBinding().periodText.getText();
    }

    public final void setPriceText(CharSequence charSequence) {
        getBinding().periodText.setText(charSequence);
    }

    public final CharSequence getPlanText() {
        return getBinding().priceText.getText();
    }

    public final void setPlanText(CharSequence charSequence) {
        getBinding().priceText.setText(charSequence);
    }

    public final CharSequence getDiscountText() {
        return getBinding().titleText.getText();
    }

    public final void setDiscountText(CharSequence charSequence) {
        getBinding().titleText.setText(charSequence);
        // Null or empty text hides the title with GONE, so it takes no space; any other text makes
        // it visible again.
        if (charSequence == null || charSequence.length() == 0) {
            getBinding().titleText.setVisibility(View.GONE);
        } else {
            getBinding().titleText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setSelected(boolean z) {
        // In edit mode both drawables are null, so this clears the background.
        setBackground(z ? this.selectedDrawable : this.unselectedDrawable);
        super.setSelected(z);
        // Keeps the radio's checked state in step with the selection, which the click forwarding
        // below compares against.
        getBinding().selectRadio.setChecked(z);
    }

    private void applyAttributes(Context context, AttributeSet attributeSet) {
        setClipToOutline(true);
        // Radio taps go through onButtonClick, which compares the button's selection with the
        // radio's checked state.
        getBinding().selectRadio.setOnClickListener(view -> onButtonClick(this, view));
        int[] styleable = Styleables.PlanButton;
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, styleable, 0, 0);
        // The outlineColor attribute tints the radio; the TypedArray is recycled straight after
        // this single read.
        getBinding().selectRadio.setButtonTintList(obtainStyledAttributes.getColorStateList(Styleables.PlanButton_outlineColor));
        obtainStyledAttributes.recycle();
        // Every button starts with the unselected outline until setSelected runs.
        setBackground(this.unselectedDrawable);
    }

    // A click on the radio only selects the whole button when the states differ
    private static final void onButtonClick(HorizontalPlanButton planButton, View view) {
        // Example: button not selected and radio checked gives false != true, so performClick runs
        // the button's own click handling; when both are true or both are false nothing happens.
        if (planButton.isSelected() != planButton.getBinding().selectRadio.isChecked()) {
            planButton.performClick();
        }
    }

    private ViewHorizontalPlanButtonBinding getBinding() {
        return (ViewHorizontalPlanButtonBinding) this.bindingDelegate.getValue(this, bindingProperties[0]);
    }

    /**
     * Function object handed to the binding delegate; invoke ignores its argument and works on the
     * captured view group together with the ViewHorizontalPlanButtonBinding class.
     */
    public static final class BindingFactory extends Lambda implements Function1 {

        final ViewGroup viewGroup;

        public BindingFactory(ViewGroup viewGroup) {
            super(1);
            this.viewGroup = viewGroup;
        }

        public final ViewBinding invoke(ViewGroup it) {
            return new p5.a_2<>(ViewHorizontalPlanButtonBinding.class).b(this.viewGroup);
        }

        /**
         * Untyped Function1 entry point; casts and defers to the typed invoke.
         */
        @Override
        public Object invoke(Object o) {
            return invoke((ViewGroup) o);
        }
    }
}
