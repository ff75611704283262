/*
 * Binds a LinearLayout-rooted feature row: one image and one text. bind resolves both by id and
 * builds the binding through the private constructor, or throws naming the first id that is
 * absent.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import resources.Ids;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSubscriptionFeatureBinding implements ViewBinding {
  private final LinearLayout rootView;

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public final ImageView icon;

  public final TextView title;

  private ItemSubscriptionFeatureBinding(LinearLayout rootView, ImageView icon,
      TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
  }

  /**
   * The icon field comes from the featureIcon id, and title comes from the labelText id. The field
   * names differ from the ids they read.
   */
  public static ItemSubscriptionFeatureBinding bind(View rootView) {
    int id;
    missingId: {
      id = Ids.featureIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = Ids.labelText;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, or a ClassCastException is thrown.
      return new ItemSubscriptionFeatureBinding((LinearLayout) rootView, icon, title);
    }
    // If featureIcon is missing, labelText is never searched, and the message names featureIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
