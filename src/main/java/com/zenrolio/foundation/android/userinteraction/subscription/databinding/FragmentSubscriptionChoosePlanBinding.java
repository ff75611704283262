/*
 * Binds the choose-plan layout, whose ConstraintLayout root contains a vertical plans view, a
 * fading-edge scroll view, a toolbar, title and subtitle texts, a trial-text view, a divider and a
 * continue button. bind resolves the nine children by id in order, each step nested inside the
 * previous null check, and builds the binding only when all nine are present. The first absent id
 * ends the chain and is reported by resource name in a NullPointerException, so a partly filled
 * binding is never returned.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenrolio.foundation.android.userinteraction.component.RoundedButtonRedist;
import com.zenrolio.foundation.android.userinteraction.component.ToolbarRedist;
import com.zenrolio.foundation.android.userinteraction.subscription.component.BottomFadingEdgeScrollView;
import com.zenrolio.foundation.android.userinteraction.subscription.component.TrialText;
import com.zenrolio.foundation.android.userinteraction.subscription.component.VerticalPlansView;

import resources.Ids;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSubscriptionChoosePlanBinding implements ViewBinding {
    /**
     * Any View type found under Ids.divider. No cast is applied, so the layout may use any view
     * class for it.
     */
    public final View divider;

    public final LinearLayout plansContainer;

    /**
     * Cast to VerticalPlansView. Other bindings here cast the same Ids.plansView to PlansView,
     * DiscountPlansView or PlansView2, so each layout decides the class behind that id.
     */
    public final VerticalPlansView plansView;

    public final RoundedButtonRedist continueButton;

    public final BottomFadingEdgeScrollView scrollView;

    /**
     * Looked up under Ids.choosePlanTitle, not Ids.titleText.
     */
    public final TextView titleText;

    public final TextView subtitleText;

    public final ToolbarRedist toolbar;

    public final TrialText trialText;

    /**
     * Holds the rootView passed to bind, cast to ConstraintLayout.
     */
    private final ConstraintLayout root;

    private FragmentSubscriptionChoosePlanBinding(
        ConstraintLayout rootView,
        View divider,
        LinearLayout plansContainer,
        VerticalPlansView plansView,
        RoundedButtonRedist continueButton,
        BottomFadingEdgeScrollView scrollView,
        TextView titleText,
        TextView subtitleText,
        ToolbarRedist toolbar,
        TrialText trialText
    ) {
        this.root = rootView;
        this.divider = divider;
        this.plansContainer = plansContainer;
        this.plansView = plansView;
        this.continueButton = continueButton;
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.toolbar = toolbar;
        this.trialText = trialText;
    }

    /**
     * The nine lookups run in this order: divider, plansContainer, plansView, continueButton,
     * scrollView, choosePlanTitle, subtitleText, toolbar, trialText. Each cast is checked at run
     * time, so a view with the right id but the wrong class throws ClassCastException rather than
     * the missing-view error. For example, a plain ScrollView under Ids.scrollView fails the cast
     * to BottomFadingEdgeScrollView.
     */
    public static FragmentSubscriptionChoosePlanBinding bind(View rootView) {
        int id = Ids.divider;
        View divider = ViewBindings.findChildViewById(rootView, id);
        if (divider != null) {
            id = Ids.plansContainer;
            LinearLayout plansContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (plansContainer != null) {
                id = Ids.plansView;
                VerticalPlansView plansView = (VerticalPlansView) ViewBindings.findChildViewById(rootView, id);
                if (plansView != null) {
                    id = Ids.continueButton;
                    RoundedButtonRedist continueButton = (RoundedButtonRedist) ViewBindings.findChildViewById(rootView, id);
                    if (continueButton != null) {
                        id = Ids.scrollView;
                        BottomFadingEdgeScrollView scrollView = (BottomFadingEdgeScrollView) ViewBindings.findChildViewById(rootView, id);
                        if (scrollView != null) {
                            id = Ids.choosePlanTitle;
                            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (titleText != null) {
                                id = Ids.subtitleText;
                                TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (subtitleText != null) {
                                    id = Ids.toolbar;
                                    ToolbarRedist toolbar = (ToolbarRedist) ViewBindings.findChildViewById(rootView, id);
                                    if (toolbar != null) {
                                        id = Ids.trialText;
                                        TrialText trialText = (TrialText) ViewBindings.findChildViewById(rootView, id);
                                        if (trialText != null) {
                                            return new FragmentSubscriptionChoosePlanBinding(
                                                (ConstraintLayout)rootView,
                                                divider,
                                                plansContainer,
                                                plansView,
                                                continueButton,
                                                scrollView,
                                                titleText,
                                                subtitleText,
                                                toolbar,
                                                trialText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // id is the last one assigned before a null result, so the message names exactly the view
        // the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
