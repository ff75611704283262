/*
 * Keyframe list of q2.d_2 values; its animation is a g2.k_2 built over the same keyframe list.
 */
package app.animation2;

import q2.Keyframe;

import java.util.List;

public class ShapeKeyframes extends BaseKeyframes<q2.d_2, q2.d_2> {

    public ShapeKeyframes(q2.d_2 defaultValue) {
        super(defaultValue);
    }

    @Override
    public g2.a_2<q2.d_2, q2.d_2> createAnimation2() {
        return new g2.k_2(values);
    }

    public ShapeKeyframes(List<Keyframe<q2.d_2>> keyframes) {
        super(keyframes);
    }
}
