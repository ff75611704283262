/*
 * Binds a horizontal plans row made of three PromoLabelVertical labels and three
 * PlanButtonVertical buttons, kept in first, second and third fields under a plain View root. bind
 * looks up all six children in a fixed order, labels first and then buttons. It either returns a
 * binding holding them or throws naming the first id that was not found.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import resources.ViewIds;

import binding.BindingViews;
import binding.LayoutBinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.zenrolio.foundation.android.userinteraction.subscription.view.plans.PlanButtonVertical;
import com.zenrolio.foundation.android.userinteraction.subscription.view.plans.PromoLabelVertical;

public final class ViewPlansHorizontalBinding implements LayoutBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final PromoLabelVertical firstPromoLabel;

    @NonNull
    public final PromoLabelVertical secondPromoLabel;

    @NonNull
    public final PromoLabelVertical thirdPromoLabel;

    @NonNull
    public final PlanButtonVertical firstPlanButton;

    @NonNull
    public final PlanButtonVertical secondPlanButton;

    @NonNull
    public final PlanButtonVertical thirdPlanButton;

    public ViewPlansHorizontalBinding(@NonNull View rootView, @NonNull PromoLabelVertical firstPromoLabel, @NonNull PromoLabelVertical secondPromoLabel, @NonNull PromoLabelVertical thirdPromoLabel, @NonNull PlanButtonVertical firstPlanButton, @NonNull PlanButtonVertical secondPlanButton, @NonNull PlanButtonVertical thirdPlanButton) {
        this.rootView = rootView;
        this.firstPromoLabel = firstPromoLabel;
        this.secondPromoLabel = secondPromoLabel;
        this.thirdPromoLabel = thirdPromoLabel;
        this.firstPlanButton = firstPlanButton;
        this.secondPlanButton = secondPlanButton;
        this.thirdPlanButton = thirdPlanButton;
    }

    @NonNull
    public static ViewPlansHorizontalBinding bind(@NonNull View rootView) {
        int id;
        // The three promo labels are checked before any plan button, so a layout missing both a
        // label and a button reports the label id.
        int firstPromoId = ViewIds.firstPromo;
        PromoLabelVertical firstPromoLabel = (PromoLabelVertical) BindingViews.findChildView(rootView, firstPromoId);
        if (firstPromoLabel != null) {
            int secondPromoId = ViewIds.secondPromo;
            PromoLabelVertical secondPromoLabel = (PromoLabelVertical) BindingViews.findChildView(rootView, secondPromoId);
            if (secondPromoLabel != null) {
                int thirdPromoId = ViewIds.thirdPromo;
                PromoLabelVertical thirdPromoLabel = (PromoLabelVertical) BindingViews.findChildView(rootView, thirdPromoId);
                if (thirdPromoLabel != null) {
                    // Plan buttons use the firstPlan, secondPlan and thirdPlan ids, the same ids
                    // ViewPlansVerticalBinding reads. Here the views are cast to
                    // PlanButtonVertical, so a view of another class under those ids throws
                    // ClassCastException.
                    int firstPlanId = ViewIds.firstPlan;
                    PlanButtonVertical firstPlanButton = (PlanButtonVertical) BindingViews.findChildView(rootView, firstPlanId);
                    if (firstPlanButton != null) {
                        int secondPlanId = ViewIds.secondPlan;
                        PlanButtonVertical secondPlanButton = (PlanButtonVertical) BindingViews.findChildView(rootView, secondPlanId);
                        if (secondPlanButton != null) {
                            int thirdPlanId = ViewIds.thirdPlan;
                            PlanButtonVertical thirdPlanButton = (PlanButtonVertical) BindingViews.findChildView(rootView, thirdPlanId);
                            if (thirdPlanButton != null) {
                                // All six views must be present; this binding cannot be built with
                                // fewer than three plans.
                                return new ViewPlansHorizontalBinding(rootView, firstPromoLabel, secondPromoLabel, thirdPromoLabel, firstPlanButton, secondPlanButton, thirdPlanButton);
                            } else {
                                // Each else branch stores only the id that failed at its depth, so
                                // exactly one id reaches the throw below.
                                id = thirdPlanId;
                            }
                        } else {
                            id = secondPlanId;
                        }
                    } else {
                        id = firstPlanId;
                    }
                } else {
                    id = thirdPromoId;
                }
            } else {
                id = secondPromoId;
            }
        } else {
            id = firstPromoId;
        }
        // getResourceName converts the stored id to its resource name for the message, for example
        // the name of ViewIds.secondPromo when only that label is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
