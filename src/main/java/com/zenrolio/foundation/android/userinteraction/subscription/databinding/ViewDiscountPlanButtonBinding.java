/*
 * Binds a plan button layout with three texts. The root is kept as a plain View, so bind performs
 * no cast on it and accepts any root type that contains the children. Each text is resolved by id
 * in a fixed order, and the first one missing aborts with a NullPointerException naming its
 * resource.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.TextView;

import resources.Ids;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewDiscountPlanButtonBinding implements ViewBinding {
  private final View rootView;

  @Override
  public View getRoot() {
    return rootView;
  }

  public final TextView labelText;

  public final TextView priceText;

  public final TextView detailText;

  private ViewDiscountPlanButtonBinding(View rootView, TextView labelText,
      TextView priceText, TextView detailText) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.priceText = priceText;
    this.detailText = detailText;
  }

  /**
   * The ids read do not match the field names. labelText comes from discountText, priceText from
   * priceText, and detailText from periodText.
   */
  public static ViewDiscountPlanButtonBinding bind(View rootView) {
    int id;
    missingId: {
      id = Ids.discountText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = Ids.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = Ids.periodText;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      // The root is passed through uncast, so any View subclass containing the three children is
      // accepted.
      return new ViewDiscountPlanButtonBinding(rootView, labelText, priceText, detailText);
    }
    // If discountText resolves but priceText does not, id is still the priceText id and that name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
