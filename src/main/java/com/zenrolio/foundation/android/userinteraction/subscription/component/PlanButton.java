/*
 * Shows a plan title and price inside a ConstraintLayout outlined by a rounded stroke with a
 * transparent fill. Construction inflates the plan layout into this view. Outside the layout
 * editor preview, it then builds the outline from dimension resources and XML color attributes and
 * sets it as the background. The text views are reached through a view-binding delegate built with
 * PlanButtonBindingInflater, and the four text accessors read and write the title and price
 * through it.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.component;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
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

import resources.Dimens;
import resources.Layout;
import resources.Styleable;

import by.kirich1409.viewbindingdelegate.ViewGroupBindingsKt;

public final class PlanButton extends ConstraintLayout {

    /**
     * Holds the property reference that getBinding passes to the delegate's getValue; index 0 is
     * its only entry.
     */
    static final KProperty<Object>[] delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(PlanButton.class, "binding", "getBinding()Lcom/zenrolio/foundation/android/userinteraction/subscription/databinding/ViewPlanButtonBinding;", 0))};

    public PlanButton(Context context) {
        this(context, null, 0);
    }

    public PlanButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlanButton(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // With attachToRoot true, the layout's views become children of this view, so the binding
        // can later find titleText and priceText here.
        if (LayoutInflater.from(getContext()).inflate(Layout.planButton, this, true) == null) {
            throw new IllegalStateException("Required value was null.");
        }

        // In the layout editor preview no background or text colors are applied, so the preview
        // shows the bare layout.
        if (!isInEditMode()) {
            applyAttributes(context, attrs);
        }
    }

    private void applyAttributes(Context context, AttributeSet attrs) {

        // Clipping to the outline cuts children at the rounded corners reported by the
        // MaterialShapeDrawable background set at the end.
        setClipToOutline(true);

        float cornerRadius = context.getResources().getDimension(Dimens.cornerRadius);

        MaterialShapeDrawable drawable = new MaterialShapeDrawable(
                new ShapeAppearanceModel().withCornerSize(new AbsoluteCornerSize(cornerRadius))
        );

        // A transparent fill leaves only the stroke visible over whatever is behind the button.
        drawable.setFillColor(ColorStateList.valueOf(Color.TRANSPARENT));
        drawable.setStrokeWidth(context.getResources().getDimension(Dimens.strokeWidth));

        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.planButtonStyleable, 0, 0);

        drawable.setStrokeColor(typedArray.getColorStateList(Styleable.strokeColor));

        getBinding().titleText.setTextColor(typedArray.getColorStateList(Styleable.textColor));
        getBinding().priceText.setTextColor(typedArray.getColorStateList(Styleable.textColor));

        // Recycling must come after the last read from typedArray, since the array may be reused
        // once returned.
        typedArray.recycle();

        setBackground(drawable);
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

    /**
     * Field initializers run right after the super constructor returns, so this delegate exists
     * before the constructor body inflates the layout and applyAttributes calls getBinding.
     */
    private final ReadOnlyProperty bindingDelegate = ViewGroupBindingsKt.viewBinding(this, new PlanButtonBindingInflater(this));
}
