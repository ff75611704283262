/*
 * Finds the largest text size at which a TextView's text fits its measured box, and applies it.
 * applyAutoSize reads a preset AutoSizeOptions, and computeTextSize subtracts padding chosen by
 * the wrap and alignBottom flags. binarySearchSize then asks TextFitChecker whether each candidate
 * pixel size fits in width, height and line count. The size found is multiplied by the preset's
 * scale before it is set. All checks share one static Paint, whose typeface and size are
 * overwritten on every call.
 */
package app.util2;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.widget.TextView;

@Deprecated
public class AutoSizeTextHelper {
    /**
     * Reused by every measurement: computeTextSize sets its typeface and compareToSize sets its
     * size before each use.
     */
    private static final Paint measurePaint = new Paint();

    private static void addPadding(Rect rect, Rect rect2) {
        rect.left += rect2.left;
        rect.top += rect2.top;
        rect.right += rect2.right;
        rect.bottom += rect2.bottom;
    }

    /**
     * Returns the largest size in [min, max - 1] that fitChecker reports as fitting, or min when
     * none does; this relies on fitting being monotone in size.
     */
    private static int binarySearchSize(int min, int max, TextFitChecker fitChecker, Rect rect) {
        max--;
        int result = min;
        while (min <= max) {
            // The sum is shifted unsigned, so it stays non-negative even if min + max overflows.
            // Example: min 0 and max 239 give mid 119; if 119 fits, the search moves on to
            // 120..239.
            int mid = min + max >>> 1;
            int value = fitChecker.compareToSize(mid, rect);
            // A negative answer means mid fits, so it is kept as the best so far and larger sizes
            // are tried; compareToSize returns only -1 or 1.
            if (value < 0) {
                min = mid + 1;
                result = mid;
            } 
            else if (value > 0) {
                max = mid - 1;
            }
        }
        
        return result;
    }

    @Deprecated
    public static float applyAutoSize(TextView view, AutoSizeOptions options) {
        // text is passed as null so the view's current text is measured; centered feeds the
        // checker's width bypass and singleLine its span skip.
        float result = computeTextSize(view, options.getScale(), options.getMaxLines(), null, options.isCentered(), options.isWrap(), options.isAlignBottom(), options.isSingleLine());
        // A result of -1 (no width left after padding) or 0 (nothing fit) leaves the view
        // unchanged; otherwise the size is set in pixels, unit 0.
        if (result > 0f)
            view.setTextSize(0, result);

        return result;
    }

    private static float computeTextSize(TextView view, float scale, int maxLines, CharSequence text2, boolean isCentered, boolean isWrap, boolean isAlignBottom, boolean isSingleLine) {
        Paint paint = measurePaint;
        paint.setTypeface(view.getTypeface());
        CharSequence text = text2;
        if (text2 == null) {
            text = view.getText();
        }

        // The search's upper bound is twice the measured height, so 120 px tries sizes 0..239; an
        // unmeasured view uses the dimension behind ResourceIds.unmeasuredBound instead.
        int viewHeight = view.getMeasuredHeight();
        
        if (viewHeight > 0) {
            viewHeight *= 2;
        } else {
            Context context = view.getContext();
            viewHeight = context.getResources().getDimensionPixelOffset(ResourceIds.unmeasuredBound);
        }

        TextFitChecker fitChecker = new TextFitChecker(paint, text, maxLines, isCentered, isSingleLine);
        Rect padding = getTextPadding(view, isWrap, isAlignBottom);
        int viewHeight2 = view.getMeasuredHeight() - (padding.top + padding.bottom);
        int viewWidth = view.getMeasuredWidth() - (padding.left + padding.right);

        if (viewWidth <= 0)
            return -1.0F;
                
        Rect textBounds = new Rect(0, 0, viewWidth, viewHeight2);
              
        int textSize = binarySearchSize(0, viewHeight, fitChecker, textBounds);
        // Example: if 48 is the largest fitting size and the scale is 0.6, the returned size is
        // 28.8.
        return textSize * scale;
    }

    private static Rect getBackgroundPadding(TextView view) {
        Rect result = new Rect();
        if (view.getBackground() != null) {
            view.getBackground().getPadding(result);
        }
        return result;
    }

    private static Rect getCompoundPadding(TextView view) {
        return new Rect(view.getCompoundPaddingLeft(), view.getCompoundPaddingTop(), view.getCompoundPaddingRight(), view.getCompoundPaddingBottom());
    }

    /**
     * Compound padding minus the background drawable's padding, that is, the part of the padding
     * the view adds on top of its background.
     */
    private static Rect getInsetPadding(TextView view) {
        Rect bounds = AutoSizeTextHelper.getCompoundPadding(view);
        Rect backgroundPadding = AutoSizeTextHelper.getBackgroundPadding(view);
        bounds.left -= backgroundPadding.left;
        bounds.top -= backgroundPadding.top;
        bounds.right -= backgroundPadding.right;
        bounds.bottom -= backgroundPadding.bottom;
        return bounds;
    }

    /**
     * Picks padding by the two flags. Both set gives none, neither gives the full compound
     * padding, wrap alone gives the inset padding and alignBottom alone gives the background
     * padding. DEFAULT (wrap on, alignBottom off) therefore uses the inset padding.
     */
    private static Rect getTextPadding(TextView view, boolean isWrap, boolean isAlignBottom) {
        if (isWrap && isAlignBottom)
            return new Rect();

        if (!isWrap && !isAlignBottom) {
            return getCompoundPadding(view);
        }

        Rect result = new Rect();
        if (!isAlignBottom) {
            Rect insetPadding = getInsetPadding(view);
            addPadding(result, insetPadding);
        }

        if (!isWrap) {
            Rect backgroundPadding = getBackgroundPadding(view);
            addPadding(result, backgroundPadding);
        }

        return result;
    }

    /**
     * Presets for applyAutoSize; the setters are private, so callers can only pick one of the
     * shared static instances below.
     */
    public static class AutoSizeOptions {
        public static final AutoSizeOptions CENTERED;
        public static final AutoSizeOptions CENTERED_SMALL;
        public static final AutoSizeOptions DEFAULT;
        public static final AutoSizeOptions SMALL;
        public static final AutoSizeOptions SMALL_CENTERED_WIDE;
        public static final AutoSizeOptions SMALL_DEFAULT;
        public static final AutoSizeOptions SMALL_SINGLE_CENTERED;
        public static final AutoSizeOptions SMALL_SINGLE_LINE;
        public static final AutoSizeOptions SMALL_TWO_LINES;
        public static final AutoSizeOptions SUBSCRIPT_PAIR;
        public static final AutoSizeOptions SUBSCRIPT_PLAIN;
        public static final AutoSizeOptions TWO_LINES;
        public static final AutoSizeOptions UNSCALED;
        private boolean alignBottom;
        private boolean centered;
        private int maxLines;
        private float scale;
        private boolean singleLine;
        private boolean wrap;

        static {
            DEFAULT = create();
            AutoSizeOptions options = create().setScale(1.0F);
            UNSCALED = options;
            options = create().setScale(0.6F).setCentered(true);
            CENTERED_SMALL = options;
            options = create().setScale(0.6F);
            SMALL = options;
            options = create().setScale(0.6F).setSingleLine(true);
            SMALL_SINGLE_LINE = options;
            options = create().setCentered(true);
            CENTERED = options;
            options = create().setMaxLines(2);
            TWO_LINES = options;
            SUBSCRIPT_PAIR = create().small().setWrap(true).setAlignBottom(true);
            SUBSCRIPT_PLAIN = create().small().setWrap(false).setAlignBottom(false);
            SMALL_TWO_LINES = create().setScale(0.8F).setMaxLines(2);
            SMALL_CENTERED_WIDE = create().setScale(0.4F).setCentered(true);
            SMALL_SINGLE_CENTERED = create().setScale(0.8F).setSingleLine(true).setCentered(true);
            SMALL_DEFAULT = create().small();
        }

        private AutoSizeOptions() {
            maxLines = 1;
            scale = 1.0F;
            wrap = true;
            alignBottom = false;
            centered = false;
            singleLine = false;
        }

        private AutoSizeOptions small() {
            return setScale(0.6F);
        }

        private static AutoSizeOptions create() {
            return new AutoSizeOptions();
        }

        private AutoSizeOptions setCentered(boolean centered) {
            this.centered = centered;
            return this;
        }

        private AutoSizeOptions setWrap(boolean wrap) {
            this.wrap = wrap;
            return this;
        }

        private AutoSizeOptions setAlignBottom(boolean align) {
            alignBottom = align;
            return this;
        }

        private AutoSizeOptions setSingleLine(boolean singleLine) {
            this.singleLine = singleLine;
            return this;
        }

        private AutoSizeOptions setScale(float scale) {
            this.scale = scale;
            return this;
        }

        private AutoSizeOptions setMaxLines(int maxLines) {
            this.maxLines = maxLines;
            return this;
        }

        public float getScale() {
            return scale;
        }

        public int getMaxLines() {
            return maxLines;
        }

        public boolean isCentered() {
            return centered;
        }

        public boolean isWrap() {
            return wrap;
        }

        public boolean isAlignBottom() {
            return alignBottom;
        }

        public boolean isSingleLine() {
            return singleLine;
        }
    }

    /**
     * Answers whether the text fits a box at a given size; allowMultiline removes the width check
     * and ignoreSpans drops the superscript and subscript allowance.
     */
    private static class TextFitChecker {
        private final boolean allowMultiline;
        private final Paint paint;
        private final CharSequence text;
        private final int maxLines;

        private boolean ignoreSpans;

        public TextFitChecker(Paint paint, CharSequence charSequence, int maxLines, boolean allowMultiline, boolean ignoreSpans) {
            this.paint = paint;
            text = charSequence;
            this.maxLines = maxLines;
            this.allowMultiline = allowMultiline;
            this.ignoreSpans = ignoreSpans;
        }

        private int countLines(int width) {
            float wordWidth = paint.measureText(" ");
            float lineWidth;
            float wordsWidth = 0f;
            int lines = 1;
            for (String word : text.toString().split(" ")) {
                lineWidth = paint.measureText(word);
                wordsWidth += lineWidth + wordWidth;
                if (wordsWidth > width) {
                    lines++;
                    wordsWidth = lineWidth;
                }
            }

            // A leftover wider than the line, such as a single word longer than the width, counts
            // as one more line.
            if (wordsWidth > width)
                lines++;

            return lines;
        }
        
        private float computeSpanOffset(CharSequence text, Paint.FontMetrics fontMetrics) {
            float offset = 0.0F;
            if (!(text instanceof Spanned))
                return 0.0F;
            
            // The cast uses the field, which compareToSize also passes in as text, so both refer
            // to the same object.
            Spanned spanned = (Spanned) this.text;
            
            int start = this.findSpanStart(spanned, SuperscriptSpan.class);
            if (start >= 0) {
                float scale = 1.0F;
                RelativeSizeSpan[] spans = spanned.getSpans(start, start + 1, RelativeSizeSpan.class);
                if (spans.length > 0)
                    scale = (spans[0]).getSizeChange();
                
                // Uses the first SuperscriptSpan and any RelativeSizeSpan at its start. Example:
                // ascent -20 and scale 1 give -10 + 20 = 10 px, while scale 0.5 gives 0.
                offset = (float) fontMetrics.ascent / 2.0F - scale * (float) fontMetrics.ascent;
            }
            
            start = this.findSpanStart(spanned, SubscriptSpan.class);
            // A SubscriptSpan adds half the ascent's magnitude, which is 10 px for an ascent of
            // -20.
            if (start >= 0)
                offset += -((float) fontMetrics.ascent / 2.0F);
            
            return offset;
        }

        private int findSpanStart(Spanned spanned, Class spanType) {
            Object[] spans = spanned.getSpans(0, spanned.length(), spanType);
            return spans.length > 0 ? spanned.getSpanStart(spans[0]) : -1;
        }

        /**
         * Returns -1 when the text fits rect at this size and 1 otherwise; the strict comparisons
         * mean an exact fit counts as too big.
         */
        public int compareToSize(int size, Rect rect) {
            paint.setTextSize(size);
            int textWidth = (int) Math.ceil(paint.measureText(text.toString()));
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            float textHeight = fontMetrics.descent - fontMetrics.ascent;
            if (!ignoreSpans) {
                textHeight += computeSpanOffset(text, fontMetrics);
            }

            // One line's height is descent minus ascent plus any span offset; it is multiplied by
            // maxLines and rounded up.
            int textHeight2 = (int) Math.ceil(textHeight * maxLines);
            if (maxLines > 1) {
                // With several lines, each line also gets the space between top and ascent and the
                // space between descent and bottom.
                float baselineStep = -(fontMetrics.top - fontMetrics.ascent) + (fontMetrics.bottom - fontMetrics.descent);
                textHeight2 = (int) (textHeight2 + baselineStep * maxLines);
            }

            // Width is checked as if the one-line text could be split across maxLines full lines:
            // with width 100 and 2 lines, it must measure under 200.
            int availableWidth = rect.width() * maxLines;
            int availableHeight = rect.height();
            boolean fitsHorizontally = allowMultiline || textWidth < availableWidth;
            boolean fitsVertically = textHeight2 < availableHeight;
            // Lines are only counted for multi-line presets, using the box width for the word
            // wrap.
            boolean fitsLines = maxLines == 1 || maxLines >= countLines(rect.width());
            return (fitsHorizontally && fitsVertically && fitsLines) ? -1 : 1;
        }
    }
}
