/*
 * Binds a horizontal plan button: a header text, a LinearLayout container, price and period texts,
 * and a RadioButton. The root stays a plain View with no cast. bind resolves the five children in
 * a fixed sequence and builds the binding only if all are found. Otherwise it throws a
 * NullPointerException whose message carries the first missing id's resource name.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import resources.Ids;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewHorizontalPlanButtonBinding implements ViewBinding {
  private final View rootView;

  public final TextView titleText;

  public final LinearLayout textContainer;

  public final TextView priceText;

  public final TextView periodText;

  public final RadioButton selectRadio;

  private ViewHorizontalPlanButtonBinding(View rootView, TextView titleText,
      LinearLayout textContainer, TextView priceText,
      TextView periodText, RadioButton selectRadio) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.textContainer = textContainer;
    this.priceText = priceText;
    this.periodText = periodText;
    this.selectRadio = selectRadio;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * The titleText field is read from the headerText id. Lookups go headerText, textContainer,
   * priceText, periodText, selectRadio, and the first null stops the chain.
   */
  public static ViewHorizontalPlanButtonBinding bind(View rootView) {
    int id;
    missingId: {
      id = Ids.headerText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = Ids.textContainer;
      // The generic finder's result is cast to LinearLayout on assignment, so the container id
      // must belong to a LinearLayout or a subclass.
      LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = Ids.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = Ids.periodText;
      TextView periodText = ViewBindings.findChildViewById(rootView, id);
      if (periodText == null) {
        break missingId;
      }

      id = Ids.selectRadio;
      // A view found with this id that is not a RadioButton fails with ClassCastException rather
      // than the missing-view message.
      RadioButton selectRadio = ViewBindings.findChildViewById(rootView, id);
      if (selectRadio == null) {
        break missingId;
      }

      return new ViewHorizontalPlanButtonBinding(rootView, titleText, textContainer, priceText,
          periodText, selectRadio);
    }
    // Example: if only selectRadio is missing, the first four lookups succeed, id ends as the
    // selectRadio id, and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
