/*
 * Builds a ShapeGroup from the fields of one JSON object. Each known key is read into a local, and
 * once the fields run out all of them go to the constructor. The caller must already have entered
 * the object, because this method neither begins nor ends it. Missing keys leave their field null,
 * or false for hidden, and a key repeated in the object keeps its last value.
 */
package app.animation.parse;

import android.graphics.PointF;

import java.io.IOException;

import composition.ParseContext;
import json.JsonReader;
import shape.ShapeGroup;
import app.animation2.FloatAnimatable;
import app.animation2.PointAnimatable;

class ShapeParser {
    /**
     * Key table for selectName. Each key's position must equal its case number in the switch, so
     * reordering keys here without the cases would route values into the wrong fields.
     */
    private static final JsonReader.JsonReaderOptions NAMES;

    static ShapeGroup parse(final JsonReader jsonReader, final ParseContext parseContext) throws IOException {
        String name = null;
        ShapeGroup.ShapeType type = null;
        FloatAnimatable points = null;
        PointAnimatable<PointF, PointF> position = null;
        FloatAnimatable rotation = null;
        FloatAnimatable innerRadius = null;
        FloatAnimatable outerRadius = null;
        FloatAnimatable innerRoundness = null;
        FloatAnimatable outerRoundness = null;
        boolean hidden = false;
        // Loops while the object has fields left; each case reads the value after the matched
        // name, and the default case skips both name and value.
        while (jsonReader.hasNext()) {
            switch (jsonReader.selectName(ShapeParser.NAMES)) {
                case 0: {
                    name = jsonReader.nextString();
                    continue;
                }
                case 1: {
                    type = ShapeGroup.ShapeType.forValue(jsonReader.nextInt());
                    continue;
                }
                case 2: {
                    points = AnimatableValueUtils.parseFloatValue(jsonReader, parseContext, false);
                    continue;
                }
                case 3: {
                    // Position goes through the path keyframe parser and yields a point animatable
                    // rather than a float one.
                    position = PathKeyframeParser.parsePosition(jsonReader, parseContext);
                    continue;
                }
                case 4: {
                    rotation = AnimatableValueUtils.parseFloatValue(jsonReader, parseContext, false);
                    continue;
                }
                case 5: {
                    // Both radii use parseFloat, while points, rotation and the roundness values
                    // use parseFloatValue with false.
                    outerRadius = AnimatableValueUtils.parseFloat(jsonReader, parseContext);
                    continue;
                }
                case 6: {
                    outerRoundness = AnimatableValueUtils.parseFloatValue(jsonReader, parseContext, false);
                    continue;
                }
                case 7: {
                    innerRadius = AnimatableValueUtils.parseFloat(jsonReader, parseContext);
                    continue;
                }
                case 8: {
                    innerRoundness = AnimatableValueUtils.parseFloatValue(jsonReader, parseContext, false);
                    continue;
                }
                case 9: {
                    hidden = jsonReader.nextBoolean();
                    continue;
                }
                // Unmatched keys are skipped with their values, so extra fields in the input do
                // not stop parsing.
                default: {
                    jsonReader.skipName();
                    jsonReader.skipValue();
                    continue;
                }
            }
        }
        return new ShapeGroup(name, type, points, position, rotation, innerRadius, outerRadius, innerRoundness, outerRoundness, hidden);
    }

    static {
        NAMES = JsonReader.JsonReaderOptions.of("nm", "sy", "pt", "p", "r", "or", "os", "ir", "is", "hd");
    }
}
