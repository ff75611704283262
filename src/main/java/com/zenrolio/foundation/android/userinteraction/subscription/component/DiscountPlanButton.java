/*
 * Custom plan button that inflates its own layout into a ConstraintLayout and draws a rounded
 * outline that thickens and changes color when the view is selected. The constructor creates the
 * view-binding delegate, inflates the layout as children of this view and then, outside the layout
 * editor, styles it from XML attributes and theme colors. Three text accessors read and write the
 * labels through getBinding, which asks the delegate for the binding on each call. The price label
 * is struck through once styling runs.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.component;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.StateSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ViewDiscountPlanButtonBinding;
import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

import kotlin.reflect.KProperty;

import androidx.viewbinding.ViewBinding;

import app.viewbinding.fragment.ViewBindingBinder;
import by.kirich1409.viewbindingdelegate.ViewGroupBindingsKt;

import v4.ThemeColors;

import subscriptionresources.Attrs;
import subscriptionresources.Dimens;
import subscriptionresources.Layouts;
import subscriptionresources.Styleables;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import kotlin.properties.ReadOnlyProperty;

public final class DiscountPlanButton extends ConstraintLayout {

    /**
     * Property metadata handed to the delegate's getValue; index 0 describes the binding property
     * read by getBinding.
     */
    static final /* synthetic */ KProperty<?>[] bindingProperties = {Reflection.property1(new PropertyReference1Impl(DiscountPlanButton.class, "binding", "getBinding()Lcom/zenrolio/foundation/android/userinteraction/subscription/databinding/ViewDiscountPlanButtonBinding;", 0))};
    private final ReadOnlyProperty bindingDelegate;

    public DiscountPlanButton(Context context) {
        this(context, null);
    }

    public DiscountPlanButton(Context context, AttributeSet attributes) {
        this(context, attributes, 0);
    }

    public DiscountPlanButton(Context context, AttributeSet attributes, int defStyleAttr) {
        super(context, attributes, defStyleAttr);
        // The delegate is created before inflation but only read later through getBinding, after
        // the layout below has added the children the factory binds.
        this.bindingDelegate = ViewGroupBindingsKt.viewBinding(this, new BindingFactory(this));
        int layout = Layouts.viewDiscountPlanButton;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // attachToRoot is true, so the inflated views become children of this button rather than a
        // separate tree.
        if (inflater.inflate(layout, this, true) == null) {
            throw new IllegalStateException("Required value was null.");
        }

        // In the layout editor styling is skipped, so previews show no state outline, custom text
        // colors or strike-through.
        if (!isInEditMode()) {
            applyAttributes(context, attributes);
        }
    }

    /**
     * The price text lives in detailText, the view that applyAttributes strikes through.
     */
    public final CharSequence getPriceText() {
        return getBinding().detailText.getText();
    }

    public final void setPriceText(CharSequence charSequence) {
        getBinding().detailText.setText(charSequence);
    }

    public final CharSequence getPlanText() {
        return getBinding().priceText.getText();
    }

    public final void setPlanText(CharSequence charSequence) {
        getBinding().priceText.setText(charSequence);
    }

    public final CharSequence getDiscountPriceText() {
        return getBinding().labelText.getText();
    }

    public final void setDiscountPriceText(CharSequence charSequence) {
        getBinding().labelText.setText(charSequence);
    }

    private void applyAttributes(Context context, AttributeSet attributeSet) {
        int color;
        int color2;
        int color3;
        // Clipping to the outline keeps child views inside the rounded corners of the background
        // set below.
        setClipToOutline(true);

        Resources resources = context.getResources();
        float dimension = resources.getDimension(Dimens.discountPlanCornerRadius);
        int[] styleable = Styleables.PlanButton;
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, styleable, 0, 0);
        // Resolves theme color attributes
        color = ThemeColors.resolveColor(context, Attrs.selectedStrokeColor, null, false, 6, null);
        ColorStateList colorStateList = obtainStyledAttributes.getColorStateList(Styleables.PlanButton_outlineColor);
        color2 = ThemeColors.resolveColor(context, android.R.attr.textColorSecondary, null, false, 6, null);
        // Outline color for the unselected state: the outlineColor attribute's default-state
        // color, falling back to the theme's secondary text color when the attribute is unset.
        color3 = colorStateList != null ? colorStateList.getColorForState(new int[0], color2) : color2;
        MaterialShapeDrawable materialShapeDrawable = new MaterialShapeDrawable(new ShapeAppearanceModel().withCornerSize(new AbsoluteCornerSize(dimension)));
        ColorStateList valueOf = ColorStateList.valueOf(0);
        materialShapeDrawable.setFillColor(valueOf);
        // Stroke widths use the system display density, not the context's; at density 3.0 the
        // unselected stroke is 3 px and the selected one 6 px.
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        materialShapeDrawable.setStrokeWidth(1.0f * system.density);
        ColorStateList valueOf2 = ColorStateList.valueOf(color3);
        materialShapeDrawable.setStrokeColor(valueOf2);
        MaterialShapeDrawable materialShapeDrawable2 = new MaterialShapeDrawable(new ShapeAppearanceModel().withCornerSize(new AbsoluteCornerSize(dimension)));
        ColorStateList valueOf3 = ColorStateList.valueOf(0);
        materialShapeDrawable2.setFillColor(valueOf3);
        DisplayMetrics system2 = Resources.getSystem().getDisplayMetrics();
        materialShapeDrawable2.setStrokeWidth(2.0f * system2.density);
        ColorStateList valueOf4 = ColorStateList.valueOf(color);
        materialShapeDrawable2.setStrokeColor(valueOf4);
        StateListDrawable stateListDrawable = new StateListDrawable();
        // Order matters: a StateListDrawable uses the first matching entry and the wildcard
        // matches every state, so the selected entry must be added before it.
        stateListDrawable.addState(new int[]{android.R.attr.state_selected}, materialShapeDrawable2);
        stateListDrawable.addState(StateSet.WILD_CARD, materialShapeDrawable);
        setBackground(stateListDrawable);
        getBinding().priceText.setTextColor(obtainStyledAttributes.getColorStateList(Styleables.PlanButton_planTextColor));
        getBinding().labelText.setTextColor(obtainStyledAttributes.getColorStateList(Styleables.PlanButton_discountPriceTextColor));
        getBinding().detailText.setTextColor(obtainStyledAttributes.getColorStateList(Styleables.PlanButton_priceTextColor));
        // All attribute reads happen above; the TypedArray must not be used after recycle.
        obtainStyledAttributes.recycle();
        // Strike through the original price
        TextView textView = getBinding().detailText;
        // OR-ing the flag adds the strike-through without clearing the paint flags already set.
        textView.setPaintFlags(textView.getPaintFlags() | 16);
    }

    private ViewDiscountPlanButtonBinding getBinding() {
        return (ViewDiscountPlanButtonBinding) this.bindingDelegate.getValue(this, bindingProperties[0]);
    }

    /**
     * Kotlin function object passed to the binding delegate; it ignores its argument and binds the
     * captured view group through ViewBindingBinder.
     */
    public static final class BindingFactory extends Lambda implements Function1 {

        final ViewGroup viewGroup;

        public BindingFactory(ViewGroup viewGroup) {
            super(1);
            this.viewGroup = viewGroup;
        }

        public final ViewBinding invoke(ViewGroup it) {
            return new ViewBindingBinder<>(ViewDiscountPlanButtonBinding.class).bind(this.viewGroup);
        }

        /**
         * Untyped bridge required by Function1; it casts the argument and delegates to the typed
         * invoke.
         */
        @Override
        public Object invoke(Object o) {
            return invoke((ViewGroup) o);
        }
    }
}
