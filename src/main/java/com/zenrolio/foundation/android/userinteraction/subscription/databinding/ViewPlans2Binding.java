/*
 * Binds a plan picker layout made of a header text, a Space, three PlanButton2 views, a footer
 * text and a TrialText, under a root kept as a plain View. bind resolves all seven children by id
 * in a fixed order. It either hands them to the private constructor or throws a
 * NullPointerException naming the first missing resource. Every field of a returned binding is
 * therefore non-null.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import com.zenrolio.foundation.android.userinteraction.subscription.component.PlanButton2;
import com.zenrolio.foundation.android.userinteraction.subscription.component.TrialText;

import resources.Ids;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewPlans2Binding implements ViewBinding {
  private final View rootView;

  @Override
  public View getRoot() {
    return rootView;
  }

  public final TextView headerText;

  public final Space spacer;

  public final PlanButton2 firstPlanButton;

  public final PlanButton2 secondPlanButton;

  public final TextView footerText;

  public final TrialText trialText;

  public final PlanButton2 thirdPlanButton;

  private ViewPlans2Binding(View rootView, TextView headerText,
      Space spacer, PlanButton2 firstPlanButton,
      PlanButton2 secondPlanButton, TextView footerText,
      TrialText trialText, PlanButton2 thirdPlanButton) {
    this.rootView = rootView;
    this.headerText = headerText;
    this.spacer = spacer;
    this.firstPlanButton = firstPlanButton;
    this.secondPlanButton = secondPlanButton;
    this.footerText = footerText;
    this.trialText = trialText;
    this.thirdPlanButton = thirdPlanButton;
  }

  /**
   * Order: headerText, spacer, firstPlanButton, secondPlanButton, footerText, trialText,
   * thirdPlanButton. The third button comes after the footer and trial text, so it is reported
   * only when all six earlier children exist.
   */
  public static ViewPlans2Binding bind(View rootView) {
    int id;
    missingId: {
      id = Ids.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = Ids.spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = Ids.firstPlanButton;
      // The finder's generic result is cast to PlanButton2 on assignment. A plan button id that
      // holds a different widget type throws ClassCastException here.
      PlanButton2 firstPlanButton = ViewBindings.findChildViewById(rootView, id);
      if (firstPlanButton == null) {
        break missingId;
      }

      id = Ids.secondPlanButton;
      PlanButton2 secondPlanButton = ViewBindings.findChildViewById(rootView, id);
      if (secondPlanButton == null) {
        break missingId;
      }

      id = Ids.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = Ids.trialText;
      TrialText trialText = ViewBindings.findChildViewById(rootView, id);
      if (trialText == null) {
        break missingId;
      }

      id = Ids.thirdPlanButton;
      PlanButton2 thirdPlanButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdPlanButton == null) {
        break missingId;
      }

      // The root is passed through uncast, so its own type does not matter as long as all seven
      // children are present.
      return new ViewPlans2Binding(rootView, headerText, spacer, firstPlanButton, secondPlanButton,
          footerText, trialText, thirdPlanButton);
    }
    // Example: with headerText and spacer present but firstPlanButton missing, id last holds the
    // firstPlanButton id and that name goes into the message. The later ids are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
