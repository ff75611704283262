/*
 * Keeps one spring animation per view and animated property, stored as a view tag, and
 * reconfigures it on each lookup. toAnimationId turns the property into the tag key.
 * getOrCreateSpring reads or creates the cached SpringAnimation and applies stiffness, damping and
 * an optional start value. getOrCreateSpringWithDefaults fills omitted arguments from a bit mask
 * before delegating, and whenSpringEnds attaches a one-shot end callback.
 */
package app.animation;

import android.view.View;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import app.threading.ViewTagIds;

public final class ViewAnimator {
    /**
     * Maps each of the fourteen standard DynamicAnimation properties to a tag id from ViewTagIds,
     * which keys the cached spring; any other ViewProperty ends in the exception below.
     */
    private static final int toAnimationId(DynamicAnimation.ViewProperty animationProperty) {
        int i;
        if (Intrinsics.areEqual(animationProperty, DynamicAnimation.TRANSLATION_X)) {
            i = ViewTagIds.i;
        } else if (Intrinsics.areEqual(animationProperty, DynamicAnimation.TRANSLATION_Y)) {
            i = ViewTagIds.j;
        } else if (Intrinsics.areEqual(animationProperty, DynamicAnimation.TRANSLATION_Z)) {
            i = ViewTagIds.k;
        } else if (Intrinsics.areEqual(animationProperty, DynamicAnimation.SCALE_X)) {
            i = ViewTagIds.e;
        } else if (Intrinsics.areEqual(animationProperty, DynamicAnimation.SCALE_Y)) {
            i = ViewTagIds.f;
        } else if (Intrinsics.areEqual(animationProperty, DynamicAnimation.ROTATION)) {
            i = ViewTagIds.b;
        } else if (Intrinsics.areEqual(animationProperty, DynamicAnimation.ROTATION_X)) {
            i = ViewTagIds.c;
        } else if (Intrinsics.areEqual(animationProperty, DynamicAnimation.ROTATION_Y)) {
            i = ViewTagIds.d;
        } else if (Intrinsics.areEqual(animationProperty, DynamicAnimation.X)) {
            i = ViewTagIds.l;
        } else if (Intrinsics.areEqual(animationProperty, DynamicAnimation.Y)) {
            i = ViewTagIds.m;
        } else if (Intrinsics.areEqual(animationProperty, DynamicAnimation.Z)) {
            i = ViewTagIds.n;
        } else if (Intrinsics.areEqual(animationProperty, DynamicAnimation.ALPHA)) {
            i = ViewTagIds.a;
        } else if (Intrinsics.areEqual(animationProperty, DynamicAnimation.SCROLL_X)) {
            i = ViewTagIds.g;
        } else if (Intrinsics.areEqual(animationProperty, DynamicAnimation.SCROLL_Y)) {
            i = ViewTagIds.h;
        } else {
            // sneakyThrow never returns normally, so the IllegalAccessException itself reaches the
            // caller even though no throws clause declares it.
            throw sneakyThrow(new IllegalAccessException("Unknown ViewProperty: " + animationProperty));
        }
        return i;
    }

    /**
     * Returns the SpringAnimation cached on the view for this property, creating and tagging it on first use,
     * so repeated calls reuse one object.
     */
    public static final SpringAnimation getOrCreateSpring(View view, DynamicAnimation.ViewProperty animationProperty, float stiffness, float dampingRatio, Float startAnimatedValue) {
        // A null view or property fails here with an exception that names the parameter.
        Intrinsics.checkNotNullParameter(view, "<this>");
        Intrinsics.checkNotNullParameter(animationProperty, "property");
        int animationId = toAnimationId(animationProperty);
        Object tag = view.getTag(animationId);
        // A tag holding anything other than a SpringAnimation counts as absent and is overwritten
        // below.
        SpringAnimation cachedSpring = tag instanceof SpringAnimation ? (SpringAnimation) tag : null;
        SpringAnimation spring = cachedSpring;
        if (spring == null) {
            SpringAnimation spring2 = new SpringAnimation(view, animationProperty);
            view.setTag(animationId, spring2);
            spring = spring2;
        }
        // A spring without a SpringForce receives a fresh one, so the force read next is never
        // null.
        SpringForce springForce = spring.getSpring();
        if (springForce == null) {
            SpringForce spring3 = new SpringForce();
            spring.setSpring(spring3);
        }
        SpringForce springForce2 = spring.getSpring();
        Intrinsics.checkNotNull(springForce2, "spring");
        SpringForce force = springForce2;
        // Stiffness and damping are applied on every call, so a reused spring takes the latest
        // values.
        force.setStiffness(stiffness);
        force.setDampingRatio(dampingRatio);
        Float f = startAnimatedValue;
        // A null start value leaves whatever start value the spring already has.
        if (f != null) {
            float f2 = f.floatValue();
            spring.setStartValue(f2);
        }
        return spring;
    }

    /**
     * Each set bit replaces one argument with its default: 2 sets stiffness to 500, 4 sets the
     * damping ratio to 1.0, and 8 sets the start value to null. Example: i = 6 uses 500 and 1.0
     * but keeps the caller's start value, and i = 0 keeps all three arguments.
     */
    public static SpringAnimation getOrCreateSpringWithDefaults(View view, DynamicAnimation.ViewProperty floatProperty, float f, float f2, Float f3, int i, Object obj) {
        if ((i & 2) != 0) {
            f = 500.0f;
        }
        if ((i & 4) != 0) {
            f2 = 1.0f;
        }
        if ((i & 8) != 0) {
            f3 = null;
        }
        return getOrCreateSpring(view, floatProperty, f, f2, f3);
    }

    public static final SpringAnimation whenSpringEnds(final SpringAnimation spring, final Function0<Unit> action) {
        Intrinsics.checkNotNullParameter(spring, "<this>");
        Intrinsics.checkNotNullParameter(action, "action");
        spring.addEndListener(new DynamicAnimation.OnAnimationEndListener() {
            @Override
            public void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity) {
                action.invoke();
                // One-shot listener: unregister itself after the first end
                spring.removeEndListener(this);
            }
        });
        return spring;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original Throwable is thrown unchanged whatever its
        // type.
        throw (T) thrown;
    }
}
