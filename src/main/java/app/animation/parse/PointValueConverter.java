/*
 * Singleton value parser that always hands the reader to PointFUtils.parsePoint without checking
 * the token first; AnimatablePointFParser uses it as its point converter.
 */
package app.animation.parse;

import android.graphics.PointF;

import java.io.IOException;

import json.JsonReader;

public class PointValueConverter implements ValueParser<PointF> {
    public static final PointValueConverter INSTANCE;

    private PointValueConverter() {
    }

    @Override
    public PointF parse(final JsonReader reader, final float scale) throws IOException {
        return PointFUtils.parsePoint(reader, scale);
    }

    static {
        INSTANCE = new PointValueConverter();
    }
}
