/*
 * Singleton value parser that turns the next JSON value into a scaled PointF. It accepts an array,
 * an object or bare numbers, and rejects any other token.
 */
package app.animation.parse;

import android.graphics.PointF;

import java.io.IOException;

import json.JsonReader;

public class PointFParser implements ValueParser<PointF>
{
    public static final PointFParser INSTANCE;
    
    private PointFParser() {
    }
    
    @Override
    public PointF parse(final JsonReader jsonReader, final float scale) throws IOException {
        // Arrays and objects both go to PointFUtils. For bare numbers, two numbers are read and
        // each is multiplied by scale, so 3 and 4 with scale 2 give (6, 8). Any further values
        // left in the enclosing container are then skipped.
        final JsonReader.JsonToken token = jsonReader.peek();
        if (token == JsonReader.JsonToken.BEGIN_ARRAY) {
            return PointFUtils.parsePoint(jsonReader, scale);
        }
        if (token == JsonReader.JsonToken.BEGIN_OBJECT) {
            return PointFUtils.parsePoint(jsonReader, scale);
        }
        if (token == JsonReader.JsonToken.NUMBER) {
            final PointF pointF = new PointF((float)jsonReader.nextDouble() * scale, (float)jsonReader.nextDouble() * scale);
            while (jsonReader.hasNext()) {
                jsonReader.skipValue();
            }
            return pointF;
        }
        // Any other token, such as a string or null, ends parsing with an exception naming that
        // token.
        throw new IllegalArgumentException("Cannot convert json to point. Next token is " + token);
    }
    
    static {
        INSTANCE = new PointFParser();
    }
}
