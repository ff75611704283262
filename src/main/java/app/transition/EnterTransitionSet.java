/*
 * Combines a fade-out (Fade mode 2) for ViewIds.fadeOutTarget, a fade-in for all views except
 * ImageViews, and PivotScaleTransition. All three run together under a fast-out-slow-in
 * interpolator.
 */
package app.transition;

import android.widget.ImageView;

import androidx.transition.TransitionSet;

import common.ViewIds;

public final class EnterTransitionSet extends TransitionSet {
    public EnterTransitionSet() {
        setInterpolator(new androidx.interpolator.view.animation.FastOutSlowInInterpolator());
        addTransition(new androidx.transition.Fade(2).addTarget(ViewIds.fadeOutTarget));
        addTransition(new androidx.transition.Fade(1).excludeTarget(ImageView.class, true));
        addTransition(new PivotScaleTransition());
    }
}
