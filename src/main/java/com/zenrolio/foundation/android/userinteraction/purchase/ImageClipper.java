/*
 * Draws its children and then erases a curved region along its bottom edge, so the layout's bottom
 * looks rounded. onLayout rebuilds the shared path from the current size, and dispatchDraw clears
 * that path over the children already drawn.
 */
package com.zenrolio.foundation.android.userinteraction.purchase;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ImageClipper extends FrameLayout {
    public static final companion companion = (new companion((DefaultConstructorMarker) null));
    private final Paint paint;
    private Path path = new Path();

    public ImageClipper(Context context) {
        this(context, (AttributeSet) null, 0, 6, (DefaultConstructorMarker) null);
    }

    public ImageClipper(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, (DefaultConstructorMarker) null);
    }

    public ImageClipper(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public ImageClipper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Flag 1 is anti-aliasing, which smooths the erased curve; CLEAR makes every pixel under
        // the path transparent.
        Paint paint = new Paint(1);
        paint.setColor(ContextCompat.getColor(context, android.R.color.white));
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        this.paint = paint;
        // Type 1 is a software layer; giving the view its own layer keeps CLEAR to this view's
        // pixels, so what lies behind shows through.
        this.setLayerType(1, null);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children must be drawn first so the path erases on top of them.
        super.dispatchDraw(canvas);
        canvas.drawPath(this.path, this.paint);
    }

    // Rebuilds the curved area along the bottom edge that is cleared after the children are drawn.
    @Override
    protected void onLayout(boolean changed, int l, int top, int r, int bottom) {
        super.onLayout(changed, l, top, r, bottom);
        Path path = this.path;
        float w = (float) this.getWidth();
        float h = (float) this.getHeight();
        path.reset();
        path.setLastPoint(0.0F, h);
        // For a 200x100 view the path goes from (0,100) up to (0,85), curves down to (100,100) and
        // back up to (200,85), then drops to (200,100). Filling closes it along the bottom, so
        // both bottom corners are erased and the curve touches the bottom only at the center.
        float starty = h - 0.15F * h;
        path.lineTo(0.0F, starty);
        float offset = w / 4.0F;
        path.quadTo(offset, h, (float) this.getWidth() * 0.5F, h);
        path.quadTo(w - offset, h, w, starty);
        path.lineTo(w, h);
    }

    public static final class companion {
        private companion() {
        }

        public companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
