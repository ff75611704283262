/*
 * Binds an already inflated layout whose root is a FrameLayout and exposes its icon image and its
 * title and subtitle texts as final fields. The constructor is private, so bind is the only way to
 * get an instance. It finds every child by id and either returns a fully filled binding or throws.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import resources.Ids;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemPromotionFeatures2Binding implements ViewBinding {
  private final FrameLayout rootView;

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public final ImageView icon;

  public final TextView title;

  public final TextView subtitle;

  private ItemPromotionFeatures2Binding(FrameLayout rootView, ImageView icon,
      TextView title, TextView subtitle) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
  }

  /**
   * The root must already be inflated. Children are looked up in order: icon, title, subtitle. The
   * first lookup that returns null leaves the labelled block and skips the remaining lookups.
   */
  public static ItemPromotionFeatures2Binding bind(View rootView) {
    int id;
    missingId: {
      id = Ids.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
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

      // The cast throws ClassCastException if the root passed in is not a FrameLayout, even when
      // all three children were found.
      return new ItemPromotionFeatures2Binding((FrameLayout) rootView, icon, title, subtitle);
    }
    // Because id is overwritten before each lookup, it still holds the id that failed. If icon is
    // found but title is not, the message names the title resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
