/*
 * Fade-in (Fade mode 1) lasting 150 ms that also grows each appearing view from 70% to full size,
 * anchored at its bottom edge. The view with id ViewIds.scaleExcludedView is left out.
 */
package app.transition;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import androidx.transition.TransitionValues;

import common.ViewIds;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PivotScaleTransition extends androidx.transition.Fade {
    public static final Companion companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public PivotScaleTransition() {
        super(1);
        setDuration(150);
        excludeTarget(ViewIds.scaleExcludedView, true);
    }

    private final Animator createPivotScaleAnimator(View target) {
        if (target != null) {
            // Setting the pivot at the view's height keeps its bottom edge fixed while it scales.
            // A null target skips this step.
            target.setPivotY((float) target.getHeight());
        }
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, View.SCALE_X, new float[]{0.7f, 1.0f});
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, View.SCALE_Y, new float[]{0.7f, 1.0f});
        AnimatorSet set = new AnimatorSet();
        set.playTogether(new Animator[]{scaleX, scaleY});
        return set;
    }

    @Override
    public Animator onAppear(ViewGroup sceneRoot, View view, TransitionValues startValues, TransitionValues endValues) {
        // Wraps the inherited fade and the scale in one set so they run at the same time, with the
        // same start and duration.
        Animator superAnimation = super.onAppear(sceneRoot, view, startValues, endValues);
        Animator scaleAnimation = createPivotScaleAnimator(view);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(new Animator[]{superAnimation, scaleAnimation});
        return set;
    }
}
