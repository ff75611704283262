/*
 * Holds the views of a ConstraintLayout-rooted row: an icon, a Space, and title and subtitle
 * texts. The static bind method resolves all four children by id from an inflated root through the
 * private constructor. A missing child becomes a NullPointerException that carries that child's
 * resource name, so a caller gets either a complete binding or none.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import resources.Ids;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemPromotionFeaturesBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView icon;

  public final Space spacer;

  public final TextView title;

  public final TextView subtitle;

  private ItemPromotionFeaturesBinding(ConstraintLayout rootView, ImageView icon,
      Space spacer, TextView title, TextView subtitle) {
    this.rootView = rootView;
    this.icon = icon;
    this.spacer = spacer;
    this.title = title;
    this.subtitle = subtitle;
  }

  /**
   * Lookups run icon, space, title, subtitle. Each assignment from the generic finder casts to the
   * declared field type, so a child with the right id but another widget class fails with
   * ClassCastException rather than the missing-view error.
   */
  public static ItemPromotionFeaturesBinding bind(View rootView) {
    int id;
    missingId: {
      id = Ids.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The spacer field is filled from the id named space.
      id = Ids.space;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = Ids.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = Ids.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ItemPromotionFeaturesBinding((ConstraintLayout) rootView, icon, spacer, title,
          subtitle);
    }
    // id holds whichever lookup failed last. If the Space is absent, the reported name is the
    // space id, not the icon id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
