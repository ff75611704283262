/*
 * Fade-in (Fade mode 1) for the single view with the given id, lasting 300 ms, that also shrinks
 * the view from 170% to its normal size while it fades. The id picks a start delay so that five
 * items animate one after another. StaggeredTransitionSet creates one instance for each item.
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

public final class StaggeredScaleTransition extends androidx.transition.Fade {
    public static final Companion companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public StaggeredScaleTransition(int id) {
        super(1);
        addTarget(id);
        setDuration(300);
        // each following item starts 70 ms later than the previous one
        if (id == ViewIds.secondStaggeredItem) {
            setStartDelay(70);
        } else if (id == ViewIds.thirdStaggeredItem) {
            setStartDelay((long) (2 * 70));
        } else if (id == ViewIds.fourthStaggeredItem) {
            setStartDelay((long) (3 * 70));
        } else if (id == ViewIds.fifthStaggeredItem) {
            setStartDelay((long) (4 * 70));
        }
    }

    private final Animator createScaleAnimator(View target) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, View.SCALE_X, new float[]{1.7f, 1.0f});
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, View.SCALE_Y, new float[]{1.7f, 1.0f});
        AnimatorSet set = new AnimatorSet();
        set.playTogether(new Animator[]{scaleX, scaleY});
        return set;
    }

    @Override
    public Animator onAppear(ViewGroup sceneRoot, View view, TransitionValues startValues, TransitionValues endValues) {
        // Combines the inherited fade with the scale so both start after the same per-item delay.
        Animator superAnimation = super.onAppear(sceneRoot, view, startValues, endValues);
        Animator scaleAnimation = createScaleAnimator(view);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(new Animator[]{superAnimation, scaleAnimation});
        return set;
    }
}
