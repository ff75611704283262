/*
 * Binds a vertical plan layout. Given its root view, bind finds one title text view and three plan
 * buttons by id and wraps them, together with the root, in an immutable holder whose public fields
 * callers read directly. Binding either finds all four children or throws, so a returned object
 * never holds a null view.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.TextView;

import com.zenrolio.foundation.android.userinteraction.subscription.component.HorizontalPlanButton;

import res.Ids;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewVerticalPlansBinding implements ViewBinding {
    private final View rootView;
    public final HorizontalPlanButton firstPlanButton;
    public final HorizontalPlanButton secondPlanButton;
    public final HorizontalPlanButton thirdPlanButton;
    public final TextView titleView;

    private ViewVerticalPlansBinding(View rootView, TextView titleView, HorizontalPlanButton firstPlanButton, HorizontalPlanButton secondPlanButton, HorizontalPlanButton thirdPlanButton) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.firstPlanButton = firstPlanButton;
        this.secondPlanButton = secondPlanButton;
        this.thirdPlanButton = thirdPlanButton;
    }

    /**
     * Lookups run in a fixed order: the title, then the first, second and third buttons. The chain
     * stops at the first miss. The id variable is reassigned before each lookup, so it still names
     * the missing child when control falls through to the throw. Moving a lookup without updating
     * id would report the wrong view.
     */
    public static ViewVerticalPlansBinding bind(View view) {
        int id = Ids.titleView;
        TextView titleView = (TextView) ViewBindings.findChildViewById(view, id);
        if (titleView != null) {
            id = Ids.firstPlanButton;
            HorizontalPlanButton firstPlanButton = (HorizontalPlanButton) ViewBindings.findChildViewById(view, id);
            if (firstPlanButton != null) {
                id = Ids.secondPlanButton;
                HorizontalPlanButton secondPlanButton = (HorizontalPlanButton) ViewBindings.findChildViewById(view, id);
                if (secondPlanButton != null) {
                    id = Ids.thirdPlanButton;
                    HorizontalPlanButton thirdPlanButton = (HorizontalPlanButton) ViewBindings.findChildViewById(view, id);
                    if (thirdPlanButton != null) {
                        return new ViewVerticalPlansBinding(view, titleView, firstPlanButton, secondPlanButton, thirdPlanButton);
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if the second button is absent,
        // id holds Ids.secondPlanButton, and its resource name ends the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
