/*
 * Binds a label made of an AppCompatImageView and an AppCompatTextView under a root kept as a
 * plain View. bind resolves the icon from the labelIcon id and the text from the labelText id,
 * then builds the binding. If either is absent, it throws a NullPointerException naming the
 * missing id.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import resources.Ids;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewSubscriptionLabelBinding implements ViewBinding {
  private final View rootView;

  public final AppCompatImageView iconView;

  public final AppCompatTextView labelText;

  private ViewSubscriptionLabelBinding(View rootView,
      AppCompatImageView iconView, AppCompatTextView labelText) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.labelText = labelText;
  }

  /**
   * The icon is checked first. If labelIcon is missing, labelText is never searched, and the
   * message names labelIcon.
   */
  public static ViewSubscriptionLabelBinding bind(View rootView) {
    int id;
    missingId: {
      id = Ids.labelIcon;
      // The finder's generic result is cast to AppCompatImageView on assignment. A plain ImageView
      // with this id raises ClassCastException here.
      AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = Ids.labelText;
      AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // The root passes through uncast, so only the two children's types are constrained.
      return new ViewSubscriptionLabelBinding(rootView, iconView, labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
