/*
 * The function PlanButton and PlanButton2 hand to their view-binding delegate. Whatever view group
 * it is invoked with, it binds ViewPlanButtonBinding to the one stored at construction, through a
 * new ViewBindingBinder for that class.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.component;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ViewPlanButtonBinding;

import app.viewbinding.fragment.ViewBindingBinder;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PlanButtonBindingInflater extends Lambda implements Function1 {
    final ViewGroup viewGroup;

    public PlanButtonBindingInflater(ViewGroup viewGroup) {
        super(1);
        this.viewGroup = viewGroup;
    }

    public final ViewBinding invoke(ViewGroup it) {
        ViewBindingBinder<ViewPlanButtonBinding> viewBindingFactory = new ViewBindingBinder<>(ViewPlanButtonBinding.class);
        return viewBindingFactory.bind(this.viewGroup);
    }

    @Override
    public Object invoke(Object o) {
        // Unwraps the generic Function1 call; a non-null argument that is not a ViewGroup fails
        // the cast.
        return invoke((ViewGroup) o);
    }
}
