/*
 * Wraps StaticLayout.Builder so callers can chain settings on one object and then call build.
 * Every setter forwards to the wrapped builder and returns this.
 */
package com.zenrolio.foundation.advertising.inhouse.view.internal;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

/**
 * Builds a StaticLayout with the settings chained on it.
 */
public final class StaticLayoutBuilderCompat {

    private final StaticLayout.Builder builder;

    private StaticLayoutBuilderCompat(CharSequence text, TextPaint paint, int width) {
        // The full text range is laid out, and a negative width such as -12 becomes 0.
        builder = StaticLayout.Builder.obtain(text, 0, text.length(), paint, Math.max(0, width));
    }

    public static StaticLayoutBuilderCompat obtain(CharSequence text, TextPaint paint, int width) {
        return new StaticLayoutBuilderCompat(text, paint, width);
    }

    public StaticLayoutBuilderCompat setAlignment(Layout.Alignment alignment) {
        builder.setAlignment(alignment);
        return this;
    }

    /**
     * The argument order matches the wrapped builder, so (2f, 1.2f) means 2 px extra on top of 1.2
     * times the line height.
     */
    public StaticLayoutBuilderCompat setLineSpacing(float spacingAdd, float spacingMultiplier) {
        builder.setLineSpacing(spacingAdd, spacingMultiplier);
        return this;
    }

    public StaticLayoutBuilderCompat setIncludePad(boolean includePad) {
        builder.setIncludePad(includePad);
        return this;
    }

    public StaticLayoutBuilderCompat setEllipsize(TextUtils.TruncateAt ellipsize) {
        builder.setEllipsize(ellipsize);
        return this;
    }

    public StaticLayoutBuilderCompat setMaxLines(int maxLines) {
        // Lines past the limit are dropped, and with setEllipsize the last kept line is
        // ellipsized.
        builder.setMaxLines(maxLines);
        return this;
    }

    public StaticLayout build() {
        return builder.build();
    }
}
