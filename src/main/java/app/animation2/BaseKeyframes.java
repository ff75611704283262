/*
 * Common base for animatable properties backed by a list of keyframes. A subclass passes either a
 * full keyframe list or a single value, which is wrapped as a one-element keyframe list.
 */
package app.animation2;

import q2.Keyframe;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

abstract class BaseKeyframes<V, O> implements PointAnimatable<V, O> {
    final List<Keyframe<V>> values;

    BaseKeyframes(V singleValue) {
        this(Collections.singletonList(new Keyframe<>(singleValue)));
    }

    @Override
    public List<Keyframe<V>> getValues() {
        return values;
    }

    @Override
    public boolean isEmpty() {
        // Counts as empty with no keyframes, and also with exactly one keyframe whose h() returns
        // true.
        return values.isEmpty() || (values.size() == 1 && values.get(0).h());
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // An empty list produces an empty string rather than "values=[]".
        if (!this.values.isEmpty()) {
            sb.append("values=").append(Arrays.toString(this.values.toArray()));
        }

        return sb.toString();
    }

    BaseKeyframes(List<Keyframe<V>> values) {
        this.values = values;
    }
}
