/*
 * Binds a plan picker layout with a header text, a Space, three PlanButton views, a footer text
 * and a TrialText, keeping the root as a plain View. bind is the only way to build it. It looks
 * each child up by id in a fixed order and calls the private constructor once all seven are found.
 * On the first missing child it throws a NullPointerException naming that resource.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import com.zenrolio.foundation.android.userinteraction.subscription.component.PlanButton;
import com.zenrolio.foundation.android.userinteraction.subscription.component.TrialText;

import resources.Ids;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewPlansBinding implements ViewBinding {
  private final View rootView;

  @Override
  public View getRoot() {
    return rootView;
  }

  public final TextView headerText;

  public final Space spacer;

  public final PlanButton firstPlanButton;

  public final PlanButton secondPlanButton;

  public final TextView footerText;

  public final TrialText trialText;

  public final PlanButton thirdPlanButton;

  private ViewPlansBinding(View rootView, TextView headerText,
      Space spacer, PlanButton firstPlanButton,
      PlanButton secondPlanButton, TextView footerText,
      TrialText trialText, PlanButton thirdPlanButton) {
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
   * Lookup order is headerText, spacer, firstPlanButton, secondPlanButton, footerText, trialText,
   * thirdPlanButton. That sequence decides which id appears in the error when more than one child
   * is absent.
   */
  public static ViewPlansBinding bind(View rootView) {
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
      // Each assignment casts the finder's generic result to PlanButton. If the id belongs to a
      // PlanButton2 or any other type, a ClassCastException is thrown rather than the missing-view
      // error.
      PlanButton firstPlanButton = ViewBindings.findChildViewById(rootView, id);
      if (firstPlanButton == null) {
        break missingId;
      }

      id = Ids.secondPlanButton;
      PlanButton secondPlanButton = ViewBindings.findChildViewById(rootView, id);
      if (secondPlanButton == null) {
        break missingId;
      }

      id = Ids.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = Ids.trialText;
      // The TrialText is needed before the third button is even searched. A layout missing both
      // reports trialText.
      TrialText trialText = ViewBindings.findChildViewById(rootView, id);
      if (trialText == null) {
        break missingId;
      }

      id = Ids.thirdPlanButton;
      PlanButton thirdPlanButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdPlanButton == null) {
        break missingId;
      }

      return new ViewPlansBinding(rootView, headerText, spacer, firstPlanButton, secondPlanButton,
          footerText, trialText, thirdPlanButton);
    }
    // id is left at the value of the lookup that returned null, and getResourceName turns it into
    // its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
