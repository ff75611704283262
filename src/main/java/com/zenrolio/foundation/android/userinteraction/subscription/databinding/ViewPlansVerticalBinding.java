/*
 * Binds a vertical plans list of three PlanButtonHorizontal buttons under a plain View root. bind
 * looks them up in order, first, second, third, and either returns a binding or throws naming the
 * first missing id.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import resources.ViewIds;

import binding.BindingViews;
import binding.LayoutBinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.zenrolio.foundation.android.userinteraction.subscription.view.plans.PlanButtonHorizontal;

public final class ViewPlansVerticalBinding implements LayoutBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final PlanButtonHorizontal firstPlanButton;

    @NonNull
    public final PlanButtonHorizontal secondPlanButton;

    @NonNull
    public final PlanButtonHorizontal thirdPlanButton;

    public ViewPlansVerticalBinding(@NonNull View rootView, @NonNull PlanButtonHorizontal firstPlanButton, @NonNull PlanButtonHorizontal secondPlanButton, @NonNull PlanButtonHorizontal thirdPlanButton) {
        this.rootView = rootView;
        this.firstPlanButton = firstPlanButton;
        this.secondPlanButton = secondPlanButton;
        this.thirdPlanButton = thirdPlanButton;
    }

    @NonNull
    public static ViewPlansVerticalBinding bind(@NonNull View rootView) {
        int id;
        // The locals are named as promo ids but hold the plan ids firstPlan, secondPlan and
        // thirdPlan. These are the ids ViewPlansHorizontalBinding uses for its buttons; here the
        // views are cast to PlanButtonHorizontal.
        int firstPromoId = ViewIds.firstPlan;
        PlanButtonHorizontal firstPlanButton = (PlanButtonHorizontal) BindingViews.findChildView(rootView, firstPromoId);
        if (firstPlanButton != null) {
            int secondPromoId = ViewIds.secondPlan;
            PlanButtonHorizontal secondPlanButton = (PlanButtonHorizontal) BindingViews.findChildView(rootView, secondPromoId);
            if (secondPlanButton != null) {
                int thirdPromoId = ViewIds.thirdPlan;
                PlanButtonHorizontal thirdPlanButton = (PlanButtonHorizontal) BindingViews.findChildView(rootView, thirdPromoId);
                if (thirdPlanButton != null) {
                    // Returned only when all three buttons were found; a missing first button
                    // stops the search before the others are checked.
                    return new ViewPlansVerticalBinding(rootView, firstPlanButton, secondPlanButton, thirdPlanButton);
                } else {
                    id = thirdPromoId;
                }
            } else {
                id = secondPromoId;
            }
        } else {
            id = firstPromoId;
        }
        // id is the first failing plan id, turned into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
