package app.animation;

import android.view.View;

import k0.b_2;
import k0.f_2;
import k0.g_2;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import app.threading.ViewTagIds;

public final class ViewAnimator {
    /**
     * Gives each listed property its own view tag id, so one view can cache a separate object per
     * property without them overwriting each other.
     */
    private static final int toAnimationId(b_2.s_2 animationProperty) {
        int i;
        if (Intrinsics.areEqual(animationProperty, b_2.m)) {
            i = ViewTagIds.i;
        } else if (Intrinsics.areEqual(animationProperty, b_2.n)) {
            i = ViewTagIds.j;
        } else if (Intrinsics.areEqual(animationProperty, b_2.o)) {
            i = ViewTagIds.k;
        } else if (Intrinsics.areEqual(animationProperty, b_2.p)) {
            i = ViewTagIds.e;
        } else if (Intrinsics.areEqual(animationProperty, b_2.q)) {
            i = ViewTagIds.f;
        } else if (Intrinsics.areEqual(animationProperty, b_2.r)) {
            i = ViewTagIds.b;
        } else if (Intrinsics.areEqual(animationProperty, b_2.s)) {
            i = ViewTagIds.c;
        } else if (Intrinsics.areEqual(animationProperty, b_2.t)) {
            i = ViewTagIds.d;
        } else if (Intrinsics.areEqual(animationProperty, b_2.u)) {
            i = ViewTagIds.l;
        } else if (Intrinsics.areEqual(animationProperty, b_2.v)) {
            i = ViewTagIds.m;
        } else if (Intrinsics.areEqual(animationProperty, b_2.w)) {
            i = ViewTagIds.n;
        } else if (Intrinsics.areEqual(animationProperty, b_2.x)) {
            i = ViewTagIds.a;
        } else if (Intrinsics.areEqual(animationProperty, b_2.y)) {
            i = ViewTagIds.g;
        } else if (Intrinsics.areEqual(animationProperty, b_2.z)) {
            i = ViewTagIds.h;
        } else {
            // An unlisted property ends in an exception rather than a fallback id, so every
            // property passed in must appear in this chain.
            throw sneakyThrow(new IllegalAccessException("Unknown ViewProperty: " + animationProperty));
        }
        return i;
    }

    /**
     * Returns the f_2 cached on the view for this property, creating and tagging it on first use,
     * so repeated calls reuse one object.
     */
    public static final f_2 getOrCreateSpring(View $this$getOrCreateSpring, b_2.s_2 animationProperty, float dampingRatio, float stiffness, Float startAnimatedValue) {
        Intrinsics.checkNotNullParameter($this$getOrCreateSpring, "<this>");
        Intrinsics.checkNotNullParameter(animationProperty, "property");
        int animationId = toAnimationId(animationProperty);
        // A tag of any other type counts as absent and is replaced below.
        Object tag = $this$getOrCreateSpring.getTag(animationId);
        f_2 cachedSpring = tag instanceof f_2 ? (f_2) tag : null;
        f_2 spring = cachedSpring;
        if (spring == null) {
            f_2 spring2 = new f_2($this$getOrCreateSpring, animationProperty);
            $this$getOrCreateSpring.setTag(animationId, spring2);
            spring = spring2;
        }
        // The force is created only once; later calls keep it and just update its values.
        g_2 springForce = spring.r();
        if (springForce == null) {
            g_2 spring3 = new g_2();
            spring.u(spring3);
        }
        g_2 springForce2 = spring.r();
        Intrinsics.checkNotNull(springForce2, "spring");
        g_2 force = springForce2;
        // Stiffness and damping are reapplied on every call, even when the cached object is
        // reused.
        force.d(stiffness);
        force.f(dampingRatio);
        Float f = startAnimatedValue;
        // A null start value leaves the current value untouched.
        if (f != null) {
            float f2 = f.floatValue();
            spring.m(f2);
        }
        return spring;
    }

    /**
     * Each set bit in i marks an omitted argument: 2 the first float, 4 the second, 8 the start
     * value, which becomes null. For example, i = 6 replaces both floats and keeps f3.
     */
    public static f_2 getOrCreateSpring$default(View view, b_2.s_2 floatProperty, float f, float f2, Float f3, int i, Object obj) {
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

    /**
     * Runs action once, at the next end, whether the end was canceled or not. Returns the receiver
     * for chaining.
     */
    public static final f_2 whenSpringEnds(final f_2 $this$whenSpringEnds, final Function0<Unit> action) {
        Intrinsics.checkNotNullParameter($this$whenSpringEnds, "<this>");
        Intrinsics.checkNotNullParameter(action, "action");
        $this$whenSpringEnds.b(new b_2.q_2() {
            @Override
            public void a(b_2<? extends b_2<?>> animation, boolean canceled, float value, float velocity) {
                action.invoke();
                // One-shot listener: unregister itself after the first end
                $this$whenSpringEnds.i(this);
            }
        });
        return $this$whenSpringEnds;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
