package app.transition;

import android.widget.ImageView;

import h1.q_2;

import common.ViewIds;

public final class EnterTransitionSet extends q_2 {
    public EnterTransitionSet() {
        setInterpolator(new q0.b_2());
        c(new h1.d_2(2).addTarget(ViewIds.fadeOutTarget));
        // Targets of the added transitions only add up, so ImageView instances are left out of
        // this one alone and the other two transitions still see them.
        c(new h1.d_2(1).excludeTarget(ImageView.class, true));
        c(new PivotScaleTransition());
    }
}
