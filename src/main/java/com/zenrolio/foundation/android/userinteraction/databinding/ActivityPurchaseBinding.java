/*
 * Gathers the six child views of a purchase screen under a ConstraintLayout root: a dismiss image,
 * a features RecyclerView, an ImageClipper, two text views and a purchase button. bind fetches
 * them one at a time in field order and stops at the first id it cannot find. It then throws a
 * NullPointerException whose message names that view. Otherwise it hands every view to the private
 * constructor. From then on the binding is fixed, because each field is final.
 */
package com.zenrolio.foundation.android.userinteraction.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import common.ViewIds;

import com.zenrolio.foundation.android.userinteraction.component.RoundedButtonRedist;
import com.zenrolio.foundation.android.userinteraction.purchase.ImageClipper;

public final class ActivityPurchaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dismissButton;

  @NonNull
  public final RecyclerView featuresList;

  @NonNull
  public final ImageClipper imageClipper;

  @NonNull
  public final TextView purchaseDescription;

  @NonNull
  public final RoundedButtonRedist purchaseButton;

  @NonNull
  public final TextView title;

  /**
   * Parameters are positional and two of them share the TextView type. Swapping
   * purchaseDescription and title would still compile but would bind the wrong views, so the order
   * must match the call in bind.
   */
  private ActivityPurchaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView dismissButton, @NonNull RecyclerView featuresList,
      @NonNull ImageClipper imageClipper, @NonNull TextView purchaseDescription,
      @NonNull RoundedButtonRedist purchaseButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.dismissButton = dismissButton;
    this.featuresList = featuresList;
    this.imageClipper = imageClipper;
    this.purchaseDescription = purchaseDescription;
    this.purchaseButton = purchaseButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPurchaseBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in a fixed order, so only the first absent view is reported. If featuresList and
    // title were both missing, the break after featuresList fires and the title lookup never runs.
    missingId: {
      id = ViewIds.dismissButton;
      ImageView dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      id = ViewIds.featuresList;
      RecyclerView featuresList = ViewBindings.findChildViewById(rootView, id);
      if (featuresList == null) {
        break missingId;
      }

      id = ViewIds.imageClipper;
      ImageClipper imageClipper = ViewBindings.findChildViewById(rootView, id);
      if (imageClipper == null) {
        break missingId;
      }

      id = ViewIds.purchaseDescription;
      TextView purchaseDescription = ViewBindings.findChildViewById(rootView, id);
      if (purchaseDescription == null) {
        break missingId;
      }

      id = ViewIds.purchaseButton;
      RoundedButtonRedist purchaseButton = ViewBindings.findChildViewById(rootView, id);
      if (purchaseButton == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Runs only when all six lookups succeeded. The root cast throws ClassCastException for any
      // root that is not a ConstraintLayout.
      return new ActivityPurchaseBinding((ConstraintLayout) rootView, dismissButton, featuresList,
          imageClipper, purchaseDescription, purchaseButton, title);
    }
    // getResourceName turns the failing id into its full package:type/entry name for the exception
    // message. It is reached only through a break, so id is always the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
