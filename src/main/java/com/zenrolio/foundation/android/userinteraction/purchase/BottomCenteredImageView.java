/*
 * Shows an image scaled to fit the view's padded area, centered horizontally and resting on the
 * bottom edge, by computing the image matrix itself. Every constructor ends in the three-argument
 * one. That constructor sets the matrix at once if the view is already laid out; otherwise it
 * waits for the first layout, when the size is known.
 */
package com.zenrolio.foundation.android.userinteraction.purchase;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.graphics.MatrixKt;
import androidx.core.view.ViewCompat;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.ranges.RangesKt;

public final class BottomCenteredImageView extends AppCompatImageView {
    public BottomCenteredImageView(Context context) {
        this(context, null, 0, 6, null);
    }

    public BottomCenteredImageView(Context context, AttributeSet set) {
        this(context, set, 0, 4, null);
    }

    public BottomCenteredImageView(Context context, AttributeSet set,
            int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Mask bit 2 replaces set with null and bit 4 replaces defStyleAttr with 0; the shorter
        // constructors pass 6 and 4, so both end with style 0.
        this(context, (mask & 2) != 0 ? null : set, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public BottomCenteredImageView(Context context, AttributeSet set,
            int defStyleAttr) {
        super(context, set, defStyleAttr);
        // ImageView applies a custom matrix only with the MATRIX scale type.
        setScaleType(ScaleType.MATRIX);
        if (ViewCompat.isLaidOut(this) && !isLayoutRequested()) {
            setImageMatrix(getNeededTransform(this));
            return;
        }
        this.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft,
                    int oldTop, int oldRight, int oldBottom) {
                // Removing the listener first means the matrix is computed once, at the first
                // layout; later layouts keep that matrix.
                view.removeOnLayoutChangeListener(this);
                BottomCenteredImageView.this
                        .setImageMatrix(getNeededTransform(BottomCenteredImageView.this));
            }
        });
    }

    // Scales the drawable to fit inside the padding and anchors it to the bottom center.
    private static Matrix getNeededTransform(BottomCenteredImageView bottomCenteredImageView) {
        Drawable drawable = bottomCenteredImageView.getDrawable();
        if (drawable != null) {
            int widthWithoutPadding = bottomCenteredImageView.getWidth()
                    - (bottomCenteredImageView.getPaddingLeft() + bottomCenteredImageView.getPaddingRight());
            int heightWithoutPadding = bottomCenteredImageView.getHeight()
                    - (bottomCenteredImageView.getPaddingTop() + bottomCenteredImageView.getPaddingBottom());
            // With no padding, a 300x200 view and a 100x100 drawable give scale min(3, 2) = 2,
            // translateY 200 - 200 = 0 and translateX (300 - 200) / 2 = 50; a 200x300 view gives
            // scale 2, translateX 0 and translateY 100, so the image sits at the bottom.
            float scale = Math.min(((float) widthWithoutPadding) / drawable.getIntrinsicWidth(),
                    ((float) heightWithoutPadding) / drawable.getIntrinsicHeight());
            float translateY = RangesKt.coerceAtLeast(
                    ((float) heightWithoutPadding) - drawable.getIntrinsicHeight() * scale, 0.0f);
            float translateX = RangesKt.coerceAtLeast(
                    ((float) widthWithoutPadding) - drawable.getIntrinsicWidth() * scale, 0.0f) / 2.0f;
            Matrix translation = MatrixKt.translationMatrix(translateX, translateY);
            Matrix scaling = MatrixKt.scaleMatrix(scale, scale);
            Matrix transform = new Matrix(translation);
            // preConcat makes the scale apply before the translation, so the offsets are in view
            // pixels rather than drawable pixels.
            transform.preConcat(scaling);
            return transform;
        } else {
            return null;
        }
    }
}
