/*
 * Reads an animatable point from JSON by passing the reader, the global scale and the point
 * converter to the shared keyframe parser, then wrapping the result with the parse context.
 */
package app.animation.parse;

import java.io.IOException;

import animatable.AnimatableValue;
import composition.ParseContext;
import json.JsonReader;
import keyframe.Keyframe;
import util.FloatValueParserFactory;

class AnimatablePointFParser {
    static AnimatableValue parse(final JsonReader reader, final ParseContext context) throws IOException {
        // Peeked before parsing starts, so the flag records whether the value opens as a JSON
        // object.
        final boolean hasProperty = reader.peek() == JsonReader.JsonToken.BEGIN_OBJECT;
        final Keyframe property = JsonParser.parseKeyframe(reader, context, FloatValueParserFactory.getScale(), PointValueConverter.INSTANCE, hasProperty);
        return new AnimatableValue(context, property);
    }
}
