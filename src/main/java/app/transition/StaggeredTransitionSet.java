package app.transition;

import h1.q_2;

import common.ViewIds;

public final class StaggeredTransitionSet extends q_2 {
    public StaggeredTransitionSet() {
        setInterpolator(new q0.b_2());
        l(1);
        // Every StaggeredScaleTransition below shares this set's 300 ms duration, so only the
        // per-item start delays tell the five items apart.
        c(new h1.c_2());
        q_2 set = new q_2();
        set.c(new StaggeredScaleTransition(ViewIds.firstStaggeredItem));
        set.c(new StaggeredScaleTransition(ViewIds.secondStaggeredItem));
        set.c(new StaggeredScaleTransition(ViewIds.thirdStaggeredItem));
        set.c(new StaggeredScaleTransition(ViewIds.fourthStaggeredItem));
        set.c(new StaggeredScaleTransition(ViewIds.fifthStaggeredItem));
        c(set);
    }
}
