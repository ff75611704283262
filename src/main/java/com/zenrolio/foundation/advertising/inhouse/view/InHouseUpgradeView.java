/*
 * Builds a horizontal upgrade banner with an optional icon on the left, a wrapped description in
 * the middle and an upgrade button on the right. The view draws the icon and text itself; the
 * button is its only child view. On each pass, onMeasure picks the first layout whose text height
 * fits inside the vertical padding. It tries, in order: keep the icon, drop the icon, shrink the
 * button text, switch to the short button label, and finally ellipsize with fewer lines. The
 * chosen StaticLayout and the showIcon flag are then read by onDraw, so a measure pass must come
 * before any draw.
 */
package com.zenrolio.foundation.advertising.inhouse.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenrolio.foundation.advertising.inhouse.R;
import com.zenrolio.foundation.advertising.inhouse.view.internal.StaticLayoutBuilderCompat;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

import app.inhouse.UpgradeBannerConfiguration;

import app.math.DimensionUtils;

public final class InHouseUpgradeView extends ViewGroup {
    private final MaterialButton button;
    private final Drawable icon;
    private final TextPaint textPaint;
    private StaticLayout textStaticLayout;
    private final int textMaxLines;
    private final int textMinLines;
    private final String text;

    /**
     * Written by onMeasure and read by onDraw to decide whether the icon and its trailing gap take
     * space to the left of the text.
     */
    private boolean showIcon = true;
    private final int verticalPadding = DimensionUtils.roundToInt(8 * Resources.getSystem().getDisplayMetrics().density);
    private final int horizontalPadding = DimensionUtils.roundToInt(12 * Resources.getSystem().getDisplayMetrics().density);
    private final int iconSize = DimensionUtils.roundToInt(28 * Resources.getSystem().getDisplayMetrics().density);
    /**
     * Button sizes are passed to TextView.setTextSize(float), so they are in sp, whereas textSize
     * below is already converted to pixels for the paint.
     */
    private final float buttonMinTextSize = 12f;
    private final float buttonMaxTextSize = 13f;
    private final float textSize = DimensionUtils.roundToInt(14 * Resources.getSystem().getDisplayMetrics().scaledDensity);

    public InHouseUpgradeView(Context context, UpgradeBannerConfiguration config) {
        super(context);

        // The background and icon resources are required; a null lookup aborts construction with
        // IllegalStateException.
        Drawable background = ContextCompat.getDrawable(context, config.getBackground());
        if (background == null) {
            throw new IllegalStateException("Required value was null.".toString());
        }
        setBackground(background);

        MaterialButton button = new MaterialButton(context, null, R.style.Widget_MaterialComponents_Button);
        button.setTextColor(ContextCompat.getColor(context, config.getButtonTextColor()));
        MaterialShapeDrawable backgroundDrawable = new MaterialShapeDrawable(ShapeAppearanceModel.builder()
                .setAllCornerSizes(DimensionUtils.roundToInt(4 * Resources.getSystem().getDisplayMetrics().density))
                .build());
        backgroundDrawable.setFillColor(ColorStateList.valueOf(ContextCompat.getColor(context, config.getButtonBackgroundColor())));
        button.setBackground(backgroundDrawable);
        button.setText(R.string.localization_upgrade);
        button.setLetterSpacing(0f);
        // Single line with auto-sizing off, so the button's width follows only the text size and
        // label that onMeasure sets explicitly.
        button.setLines(1);
        button.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_NONE);
        button.setTextSize(buttonMaxTextSize);
        button.setPadding(
                DimensionUtils.roundToInt(8 * Resources.getSystem().getDisplayMetrics().density),
                DimensionUtils.roundToInt(6 * Resources.getSystem().getDisplayMetrics().density),
                DimensionUtils.roundToInt(8 * Resources.getSystem().getDisplayMetrics().density),
                DimensionUtils.roundToInt(6 * Resources.getSystem().getDisplayMetrics().density));
        // Clearing the minimum height lets the button's height come from its text and padding, so
        // it can fit a short banner.
        button.setMinHeight(0);
        button.setTypeface(Typeface.create(Typeface.create("sans-serif-medium", Typeface.NORMAL), 700, false));
        this.button = button;
        addView(button);

        this.icon = ContextCompat.getDrawable(context, config.getIcon());
        if (icon == null) {
            throw new IllegalStateException("Required value was null.".toString());
        }

        this.text = context.getResources().getString(R.string.localization_upgrade_ad_description);
        // onMeasure's last resort ellipsizes with the line limit counted down from 5 to 2.
        this.textMaxLines = 5;
        this.textMinLines = 2;

        TextPaint paint = new TextPaint();
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
        paint.setColor(ContextCompat.getColor(context, config.getTextColor()));
        paint.setTypeface(
                Typeface.create(Typeface.create("sans-serif-medium", Typeface.NORMAL), 500, false));
        this.textPaint = paint;
    }

    /**
     * Any Throwable from the builder is rethrown unchanged through sneakyThrow rather than
     * wrapped. The END ellipsis is only requested on the final fallback path.
     */
    private StaticLayout buildStaticLayout(int width, int maxLines, boolean shouldEllipsize) {
        try {
            return StaticLayoutBuilderCompat.obtain(text, textPaint, width)
                    .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                    .setLineSpacing(0f, 1f)
                    .setIncludePad(false)
                    .setEllipsize(shouldEllipsize ? TextUtils.TruncateAt.END : null)
                    .setMaxLines(maxLines)
                    .build();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Both measure specs are AT_MOST, so the button never exceeds the view width or the height
     * left after top and bottom padding.
     */
    private void measureButton(int parentWidth, int parentHeight, float buttonTextSize) {
        button.setTextSize(buttonTextSize);
        button.measure(
                MeasureSpec.makeMeasureSpec(parentWidth, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(parentHeight - 2 * verticalPadding, MeasureSpec.AT_MOST));
    }
    
    public final MaterialButton getButton() {
        return button;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (showIcon) {
            // Centres the icon vertically; with height 100 and icon 56 px, its bounds run from y
            // 22 to 78.
            icon.setBounds(horizontalPadding, (getHeight() - iconSize) / 2, horizontalPadding + iconSize, (getHeight() - iconSize) / 2 + iconSize);
            icon.draw(canvas);

            // save and restoreToCount keep the translation from affecting anything drawn on this
            // canvas afterwards.
            int restoreCount = canvas.save();
            try {
                // The text starts after the left padding, the icon and one more padding gap, and
                // is centred vertically by its own layout height.
                canvas.translate(
                        horizontalPadding + iconSize + horizontalPadding,
                        (canvas.getHeight() - textStaticLayout.getHeight()) / 2f
                );
                textStaticLayout.draw(canvas);
            } finally {
                canvas.restoreToCount(restoreCount);
            }
        } else {
            int restoreCount = canvas.save();
            try {
                canvas.translate(
                        horizontalPadding,
                        (canvas.getHeight() - textStaticLayout.getHeight()) / 2f
                );
                textStaticLayout.draw(canvas);
            } finally {
                canvas.restoreToCount(restoreCount);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        // Right-aligns the button inside the padding and centres it vertically. The bottom is
        // derived from the top offset, so for height 100 and button 45 the button spans 27 to 73.
        button.layout(
                width - horizontalPadding - button.getMeasuredWidth(),
                (height - button.getMeasuredHeight()) / 2,
                width - horizontalPadding,
                height - (height - button.getMeasuredHeight()) / 2
        );
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // The text must fit inside this height; every fallback below is judged against it.
        int maxTextHeight = height - 2 * verticalPadding;

        // Resets the flag and the full label, because an earlier measure pass may have dropped the
        // icon or switched to the short label.
        showIcon = true;
        button.setText(R.string.localization_upgrade);
        measureButton(width, height, buttonMaxTextSize);
        // Available text width subtracts the left padding, the icon, the icon-to-text gap, the
        // text-to-button gap, the button and the right padding. For example, 360 − 24 − 56 − 24 −
        // 24 − 120 − 24 = 88 px at density 2 with a 120 px button.
        StaticLayout staticLayout = buildStaticLayout(width - horizontalPadding - iconSize - horizontalPadding - horizontalPadding - button.getMeasuredWidth() - horizontalPadding, textMaxLines, false);

        textStaticLayout = staticLayout;
        if (textStaticLayout.getHeight() <= maxTextHeight) {
            return;
        }

        showIcon = false;
        // Without the icon, only the left padding, the text-to-button gap, the button and the
        // right padding are subtracted.
        staticLayout = buildStaticLayout(width - horizontalPadding - horizontalPadding - button.getMeasuredWidth() - horizontalPadding, textMaxLines, false);
        textStaticLayout = staticLayout;
        if (textStaticLayout.getHeight() <= maxTextHeight) {
            return;
        }

        // Remeasures the button at the smaller size, which narrows it and widens the text.
        measureButton(width, height, buttonMinTextSize);
        staticLayout = buildStaticLayout(width - horizontalPadding - horizontalPadding - button.getMeasuredWidth() - horizontalPadding, textMaxLines, false);
        textStaticLayout = staticLayout;
        if (textStaticLayout.getHeight() <= maxTextHeight) {
            return;
        }

        // Swaps in the short label, which is then remeasured at the small size.
        button.setText(R.string.localization_upgrade_short);
        measureButton(width, height, buttonMinTextSize);
        staticLayout = buildStaticLayout(width - horizontalPadding - horizontalPadding - button.getMeasuredWidth() - horizontalPadding, textMaxLines, false);
        textStaticLayout = staticLayout;
        if (textStaticLayout.getHeight() <= maxTextHeight) {
            return;
        }

        // Last resort: ellipsize the text with fewer and fewer lines
        for (int i = textMaxLines; i >= textMinLines; i--) {
            // Counts the line limit down from 5 to 2. If even two ellipsized lines are too tall,
            // that two-line layout is kept anyway.
            staticLayout = buildStaticLayout(width - horizontalPadding - horizontalPadding - button.getMeasuredWidth() - horizontalPadding, i, true);
            textStaticLayout = staticLayout;
            if (textStaticLayout.getHeight() <= maxTextHeight) {
                return;
            }
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
