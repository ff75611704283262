/*
 * Binds one feature row with an icon, a description and a title under a ConstraintLayout root.
 * bind looks up the three children in that order and passes them to the private constructor. The
 * first absent id stops binding with a NullPointerException carrying its resource name.
 */
package com.zenrolio.foundation.android.userinteraction.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import common.ViewIds;

public final class ItemPurchaseFeatureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView featureIcon;

  @NonNull
  public final TextView featureDescription;

  @NonNull
  public final TextView title;

  /**
   * featureDescription and title share the TextView type. The argument order in bind must match
   * this signature, or the two fields swap silently.
   */
  private ItemPurchaseFeatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView featureIcon, @NonNull TextView featureDescription,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.featureIcon = featureIcon;
    this.featureDescription = featureDescription;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchaseFeatureBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // For example, if featureIcon is found but featureDescription is not, the break fires with id
    // equal to ViewIds.featureDescription and title is never searched.
    missingId: {
      id = ViewIds.featureIcon;
      ImageView featureIcon = ViewBindings.findChildViewById(rootView, id);
      if (featureIcon == null) {
        break missingId;
      }

      id = ViewIds.featureDescription;
      TextView featureDescription = ViewBindings.findChildViewById(rootView, id);
      if (featureDescription == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new ItemPurchaseFeatureBinding((ConstraintLayout) rootView, featureIcon,
          featureDescription, title);
    }
    // id is the failed lookup, converted to its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
