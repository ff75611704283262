/*
 * Shows a plan title and price like PlanButton, but its outline follows the view's selected state.
 * The background is a StateListDrawable holding two rounded outlines with transparent fills: 2dp
 * in a theme-resolved selected color while selected, and 1dp in the theme's secondary text color
 * otherwise. Calling setSelected on the view switches between them. Text color still comes from
 * the XML textColor attribute, and the binding delegate is built with PlanButtonBindingInflater.
 * The delegate field is initialized after the super constructor and before inflation, and styling
 * is skipped in the layout editor preview.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.component;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.StateSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ViewPlanButtonBinding;
import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

import resources.Attrs;
import resources.Dimens;
import resources.Layout;
import resources.Styleable;

import by.kirich1409.viewbindingdelegate.ViewGroupBindingsKt;

import v4.ThemeColors;

public final class PlanButton2 extends ConstraintLayout {

    static final KProperty<Object>[] delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(PlanButton2.class, "binding", "getBinding()Lcom/zenrolio/foundation/android/userinteraction/subscription/databinding/ViewPlanButtonBinding;", 0))};

    public PlanButton2(Context context) {
        this(context, null, 0);
    }

    public PlanButton2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlanButton2(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // A null inflation result aborts construction with IllegalStateException before any
        // styling.
        if (LayoutInflater.from(getContext()).inflate(Layout.planButton, this, true) == null) {
            throw new IllegalStateException("Required value was null.");
        }

        if (!isInEditMode()) {
            applyAttributes(context, attrs);
        }
    }

    private void applyAttributes(Context context, AttributeSet attrs) {

        setClipToOutline(true);

        // Both outlines share one radius, so a change of state alters only the stroke width and
        // color.
        float cornerRadius = context.getResources().getDimension(Dimens.cornerRadius);

        // null and false are placeholders; the mask 6 makes both take their default values
        int selectedStrokeColor = ThemeColors.resolveColor(context, Attrs.selectedStrokeColor, null, false, 6, null);
        // The unselected stroke color comes from the framework's textColorSecondary attribute of
        // the current theme.
        int defaultStrokeColor = ThemeColors.resolveColor(context, android.R.attr.textColorSecondary, null, false, 6, null);

        MaterialShapeDrawable defaultDrawable = new MaterialShapeDrawable(
                new ShapeAppearanceModel().withCornerSize(new AbsoluteCornerSize(cornerRadius))
        );
        defaultDrawable.setFillColor(ColorStateList.valueOf(Color.TRANSPARENT));
        // Widths are in dp scaled by the system display density: at density 2.0 this stroke is 2px
        // and the selected one 4px.
        defaultDrawable.setStrokeWidth(1 * Resources.getSystem().getDisplayMetrics().density);
        defaultDrawable.setStrokeColor(ColorStateList.valueOf(defaultStrokeColor));

        MaterialShapeDrawable selectedDrawable = new MaterialShapeDrawable(
                new ShapeAppearanceModel().withCornerSize(new AbsoluteCornerSize(cornerRadius))
        );
        selectedDrawable.setFillColor(ColorStateList.valueOf(Color.TRANSPARENT));
        selectedDrawable.setStrokeWidth(2 * Resources.getSystem().getDisplayMetrics().density);
        selectedDrawable.setStrokeColor(ColorStateList.valueOf(selectedStrokeColor));

        StateListDrawable stateDrawable = new StateListDrawable();
        // StateListDrawable uses the first entry whose state set matches, and WILD_CARD matches
        // every state, so the selected entry must be added first or it would never show.
        stateDrawable.addState(new int[]{ android.R.attr.state_selected }, selectedDrawable);
        stateDrawable.addState(StateSet.WILD_CARD, defaultDrawable);


        // Only textColor is read from XML here; both stroke colors came from the theme above.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.planButtonStyleable, 0, 0);

        getBinding().titleText.setTextColor(typedArray.getColorStateList(Styleable.textColor));
        getBinding().priceText.setTextColor(typedArray.getColorStateList(Styleable.textColor));

        typedArray.recycle();

        setBackground(stateDrawable);
    }

    public final CharSequence getPlanText() {
        return getBinding().titleText.getText();
    }

    public final void setPlanText(CharSequence text) {
        getBinding().titleText.setText(text);
    }

    public final CharSequence getPriceText() {
        return getBinding().priceText.getText();
    }

    public final void setPriceText(CharSequence text) {
        getBinding().priceText.setText(text);
    }

    private ViewPlanButtonBinding getBinding() {

        return (ViewPlanButtonBinding) bindingDelegate.getValue(this, delegatedProperties[0]);
    }

    private final ReadOnlyProperty bindingDelegate = ViewGroupBindingsKt.viewBinding(this, new PlanButtonBindingInflater(this));
}
