/*
 * A multi-line text view that shrinks its measured width to its widest laid-out line instead of
 * the full layout width. onMeasure removes the unused space. onDraw then shifts the canvas left
 * for centered or right-aligned text, so lines placed against the wider layout still land inside
 * the narrower view. During a shifted draw, the field paddingRightOverride makes
 * getCompoundPaddingRight report the shift instead of the real padding. Single-line text, mixed
 * alignment, left alignment and layouts with no spare width are drawn normally.
 */
package com.zenrolio.foundation.android.rewardedad.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.ranges.RangesKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import kotlin.Unit;

import kotlin.collections.IntIterator;
import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;

public final class AccurateWidthTextView extends AppCompatTextView {

    /**
     * Non-null only while drawShifted is running the super draw.
     */
    private Integer paddingRightOverride;

    public AccurateWidthTextView(Context context) {
        this(context, null, 0);
    }

    public AccurateWidthTextView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public AccurateWidthTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    // Draws with the canvas shifted horizontally; the right padding reports the shift while drawing
    private final void drawShifted(Canvas canvas, int shift, Function1<? super Canvas, Unit> block) {
        // The override is set before the block runs, so any padding the super draw reads through
        // getCompoundPaddingRight sees the shift.
        paddingRightOverride = Integer.valueOf(shift);
        canvas.save();
        canvas.translate(shift, 0.0F);
        block.invoke(canvas);
        // Cleared after drawing so that measurement and later draws get the real padding back.
        paddingRightOverride = null;
        canvas.restore();
    }

    /**
     * Maps each line index to its laid-out width and takes the largest; a layout with no lines
     * gives 0.
     */
    private final float getMaxLineWidth(Layout layout) {
        Iterable lineIndices = RangesKt.until(0, layout.getLineCount());
        Collection lineWidths = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(lineIndices, 10));
        Iterator it = lineIndices.iterator();
        while(it.hasNext()) {
            lineWidths.add(layout.getLineWidth(((IntIterator)it).nextInt()));
        }
        Float f2 = CollectionsKt.maxOrNull((Iterable<Float>) lineWidths);
        if(f2 != null) {
            return f2.floatValue();
        }
        return 0.0f;
    }

    @Override
    public int getCompoundPaddingRight() {
        Integer num = paddingRightOverride;
        return num == null ? super.getCompoundPaddingRight() : num.intValue();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only layouts with two or more lines are adjusted, the same condition that onMeasure uses
        // to shrink the width.
        if(super.getLayout() != null && getLayout().getLineCount() >= 2) {
            com.zenrolio.foundation.android.rewardedad.view.TextAlignment textAlignment = TextAlignmentDetector.getTextAlignment(getLayout());
            if(textAlignment == com.zenrolio.foundation.android.rewardedad.view.TextAlignment.MIXED) {
                super.onDraw(canvas);
                return;
            }
            int width = getLayout().getWidth();
            // Rounded up so no glyph is clipped; a widest line of 181.3 px gives 182.
            int ceil = (int)(float)Math.ceil((float)getMaxLineWidth(getLayout()));
            if(width == ceil) {
                super.onDraw(canvas);
                return;
            } else if(textAlignment == com.zenrolio.foundation.android.rewardedad.view.TextAlignment.CENTER) {
                // With a layout width of 300 and a widest line of 200, the text moves left by 50:
                // half the spare width, which is where centering placed it.
                drawShifted(canvas, -(width - ceil) / 2, new Function1<Canvas, Unit>() {
                    public final void draw(Canvas canvas) {
                        AccurateWidthTextView.super.onDraw(canvas);
                    }

                    @Override
                    public Unit invoke(Canvas canvas) {
                        this.draw(canvas);
                        return Unit.INSTANCE;
                    }
                });
                return;
            } else if(textAlignment == com.zenrolio.foundation.android.rewardedad.view.TextAlignment.RIGHT) {
                // Right-aligned lines end at the layout's right edge, so the full spare width is
                // removed: 300 and 200 give a shift of -100.
                drawShifted(canvas, -(width - ceil), new Function1<Canvas, Unit>() {
                    public final void draw(Canvas canvas) {
                        AccurateWidthTextView.super.onDraw(canvas);
                    }

                    @Override
                    public Unit invoke(Canvas canvas) {
                        this.draw(canvas);
                        return Unit.INSTANCE;
                    }
                });
                return;
            } else {
                // Left-aligned lines already start at the left edge, so no shift is needed.
                super.onDraw(canvas);
                return;
            }
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if(super.getLayout() != null && getLayout().getLineCount() >= 2) {
            int ceil = (int)(float)Math.ceil((float)this.getMaxLineWidth(getLayout()));
            int width = getLayout().getWidth() - ceil;
            this.setMeasuredDimension(this.getMeasuredWidth() - width, this.getMeasuredHeight());
        }
    }
}
