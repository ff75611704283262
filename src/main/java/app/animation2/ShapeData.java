/*
 * Immutable content model holding the animatable properties of a shape: its shape, position,
 * keyframes, rotation, scale, skew and three opacity values. Each is exposed through a getter.
 * toContent yields no content for any drawable or layer; createAnimation2 wraps the model in an
 * o_2 instead.
 */
package app.animation2;

import android.graphics.PointF;
import com.airbnb.lottie.LottieDrawable;
import f2.Content;
import g2.o_2;
import k2.ContentModel;
import l2.BaseLayer;

public class ShapeData implements ContentModel {

    private final ShapeProperty shape;
    private final PointAnimatable<PointF, PointF> position;
    private final ShapeKeyframes keyframes;
    private final FloatAnimatable rotation;
    private final AnimatableValueUtils opacity;
    private final FloatAnimatable scale;
    private final FloatAnimatable skew;
    private final FloatAnimatable startOpacity;
    private final FloatAnimatable endOpacity;

    public ShapeData() {
        // Passes null for every property, so every getter returns null on an instance made this
        // way.
        this(null, null, null, null, null, null, null, null, null);
    }

    @Override
    public Content toContent(LottieDrawable drawable, BaseLayer layer) {
        // Returns null whatever drawable and layer are passed.
        return null;
    }

    public o_2 createAnimation2() {
        // Builds a new o_2 on every call, each one given this model.
        return new o_2(this);
    }

    public ShapeProperty getShape() {
        return shape;
    }

    public FloatAnimatable getSkew() {
        return skew;
    }

    public AnimatableValueUtils getOpacity() {
        return opacity;
    }

    public PointAnimatable<PointF, PointF> getPosition() {
        return position;
    }

    public FloatAnimatable getRotation() {
        return rotation;
    }

    public ShapeKeyframes getKeyframes() {
        return keyframes;
    }

    public FloatAnimatable getStartOpacity() {
        return startOpacity;
    }

    public FloatAnimatable getEndOpacity() {
        return endOpacity;
    }

    public FloatAnimatable getScale() {
        return scale;
    }

    /**
     * Stores each reference exactly as given, without copying or null checks, so any property may
     * be null.
     */
    public ShapeData(
        ShapeProperty shape,
        PointAnimatable<PointF, PointF> position,
        ShapeKeyframes keyframes,
        FloatAnimatable rotation,
        AnimatableValueUtils opacity,
        FloatAnimatable scale,
        FloatAnimatable skew,
        FloatAnimatable startOpacity,
        FloatAnimatable endOpacity
    ) {
        this.shape = shape;
        this.position = position;
        this.keyframes = keyframes;
        this.rotation = rotation;
        this.opacity = opacity;
        this.scale = scale;
        this.skew = skew;
        this.startOpacity = startOpacity;
        this.endOpacity = endOpacity;
    }
}
