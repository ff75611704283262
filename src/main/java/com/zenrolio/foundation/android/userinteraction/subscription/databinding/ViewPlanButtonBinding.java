/*
 * Binds a two-text plan button under a root kept as a plain View. bind resolves both children by
 * id in order and returns the binding, or throws naming the first id not found.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.TextView;

import resources.Ids;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewPlanButtonBinding implements ViewBinding {
  private final View rootView;

  @Override
  public View getRoot() {
    return rootView;
  }

  public final TextView titleText;

  public final TextView priceText;

  private ViewPlanButtonBinding(View rootView, TextView titleText,
      TextView priceText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.priceText = priceText;
  }

  /**
   * The titleText field is read from the priceText id, and the priceText field from the periodText
   * id. Callers writing to titleText therefore change the view with id priceText.
   */
  public static ViewPlanButtonBinding bind(View rootView) {
    int id;
    missingId: {
      id = Ids.priceText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = Ids.periodText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // No cast is applied to the root, so any View type containing both children is accepted.
      return new ViewPlanButtonBinding(rootView, titleText, priceText);
    }
    // If priceText is absent, periodText is never searched and the priceText id is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
