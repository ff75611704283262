/*
 * Pads the views that a ConstraintLayout helper references by percentages, leaving the calculation
 * to a PercentPadder built from this helper and its XML attributes. Each time the base class's s
 * or u hook runs for the container, the referenced ids are resolved to children of that container.
 * Every child with a nonzero measured width and height is then passed to the padder. All
 * constructors end in the three-argument one, which creates the padder.
 */
package com.zenrolio.foundation.android.widget.constraint;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintHelper;
import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import padding.PercentPadder;

public final class PercentPadding extends ConstraintHelper {
    private final PercentPadder percentPadder;

    public PercentPadding(Context context) {
        this(context, null, 0, 6, null);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    // Only children that already have a measured size get padded
    private final void applyPercentPadding(ConstraintLayout constraintLayout) {
        int[] referencedIds = getReferencedIds();
        Intrinsics.checkNotNullExpressionValue(referencedIds, "referencedIds");
        for (int id : referencedIds) {
            View child = constraintLayout.getViewById(id);
            int measuredHeight = child.getMeasuredHeight();
            int measuredWidth = child.getMeasuredWidth();
            if (measuredHeight != 0 && measuredWidth != 0) {
                PercentPadder padder = this.percentPadder;
                Intrinsics.checkNotNullExpressionValue(child, "child");
                padder.applyPadding(child);
            }
        }
    }

    @Override
    public void s(ConstraintLayout constraintLayout) {
        Intrinsics.checkNotNullParameter(constraintLayout, "container");
        super.s(constraintLayout);
        // Padding comes after the base hook. It is redone on every call from the children's
        // current measured sizes.
        applyPercentPadding(constraintLayout);
    }

    @Override
    public void u(ConstraintLayout constraintLayout) {
        Intrinsics.checkNotNullParameter(constraintLayout, "container");
        super.u(constraintLayout);
        applyPercentPadding(constraintLayout);
    }

    /**
     * Kotlin defaults bridge: bit 2 of the mask replaces attributeSet with null, and bit 4
     * replaces defStyleAttr with 0. The one-argument constructor passes 6, so both are defaulted.
     * The two-argument constructor passes 4, so it keeps its attributes but uses style 0.
     */
    public PercentPadding(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask, DefaultConstructorMarker marker) {
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    public PercentPadding(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public PercentPadding(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        this.percentPadder = new PercentPadder(this, attributeSet);
    }
}
