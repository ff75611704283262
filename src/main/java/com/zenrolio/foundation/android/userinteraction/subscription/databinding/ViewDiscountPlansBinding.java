/*
 * Binds a layout that groups three DiscountPlanButton views and a TrialText view under a root kept
 * as a plain View. bind searches for each child by id and passes all four to the private
 * constructor. It throws on the first one missing, so a returned binding never has a null field.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;

import com.zenrolio.foundation.android.userinteraction.subscription.component.DiscountPlanButton;
import com.zenrolio.foundation.android.userinteraction.subscription.component.TrialText;

import resources.Ids;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewDiscountPlansBinding implements ViewBinding {
  private final View rootView;

  @Override
  public View getRoot() {
    return rootView;
  }

  public final DiscountPlanButton firstPlanButton;

  public final DiscountPlanButton secondPlanButton;

  public final TrialText trialText;

  public final DiscountPlanButton thirdPlanButton;

  private ViewDiscountPlansBinding(View rootView,
      DiscountPlanButton firstPlanButton,
      DiscountPlanButton secondPlanButton, TrialText trialText,
      DiscountPlanButton thirdPlanButton) {
    this.rootView = rootView;
    this.firstPlanButton = firstPlanButton;
    this.secondPlanButton = secondPlanButton;
    this.trialText = trialText;
    this.thirdPlanButton = thirdPlanButton;
  }

  /**
   * The search order is first button, second button, trial text, third button, which follows the
   * constructor's parameter order. When several are absent, only the earliest in that order is
   * reported.
   */
  public static ViewDiscountPlansBinding bind(View rootView) {
    int id;
    missingId: {
      id = Ids.firstPlanButton;
      // The generic return is cast on assignment. A view with this id that is not a
      // DiscountPlanButton raises ClassCastException here instead of the missing-view error.
      DiscountPlanButton firstPlanButton = ViewBindings.findChildViewById(rootView, id);
      if (firstPlanButton == null) {
        break missingId;
      }

      id = Ids.secondPlanButton;
      DiscountPlanButton secondPlanButton = ViewBindings.findChildViewById(rootView, id);
      if (secondPlanButton == null) {
        break missingId;
      }

      id = Ids.trialText;
      TrialText trialText = ViewBindings.findChildViewById(rootView, id);
      if (trialText == null) {
        break missingId;
      }

      // The third button is checked after the trial text. A layout missing both the trial text and
      // the third button reports trialText.
      id = Ids.thirdPlanButton;
      DiscountPlanButton thirdPlanButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdPlanButton == null) {
        break missingId;
      }

      return new ViewDiscountPlansBinding(rootView, firstPlanButton, secondPlanButton, trialText,
          thirdPlanButton);
    }
    // id holds the last id assigned before the break, which is exactly the id whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
