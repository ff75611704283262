/*
 * Runs ChangeBounds first and, once it ends, a nested set of five StaggeredScaleTransitions. The
 * nested set keeps TransitionSet's default together ordering, so the stagger comes only from each
 * item's own start delay.
 */
package app.transition;

import androidx.transition.TransitionSet;

import common.ViewIds;

public final class StaggeredTransitionSet extends TransitionSet {
    public StaggeredTransitionSet() {
        setInterpolator(new androidx.interpolator.view.animation.FastOutSlowInInterpolator());
        setOrdering(ORDERING_SEQUENTIAL);
        addTransition(new androidx.transition.ChangeBounds());
        TransitionSet set = new TransitionSet();
        set.addTransition(new StaggeredScaleTransition(ViewIds.firstStaggeredItem));
        set.addTransition(new StaggeredScaleTransition(ViewIds.secondStaggeredItem));
        set.addTransition(new StaggeredScaleTransition(ViewIds.thirdStaggeredItem));
        set.addTransition(new StaggeredScaleTransition(ViewIds.fourthStaggeredItem));
        set.addTransition(new StaggeredScaleTransition(ViewIds.fifthStaggeredItem));
        addTransition(set);
    }
}
