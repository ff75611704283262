/*
 * Binds a RelativeLayout-rooted row holding an icon image and title and subtitle texts. bind is
 * the only constructor path. It checks the three ids in sequence and either returns all of them
 * wired into the private constructor, or throws a NullPointerException carrying the resource name
 * of the missing one.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import resources.Ids;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSubscriptionNewFeatureBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView icon;

  public final TextView title;

  public final TextView subtitle;

  private ItemSubscriptionNewFeatureBinding(RelativeLayout rootView,
      ImageView icon, TextView title, TextView subtitle) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
  }

  /**
   * The lookup order (icon, title, subtitle) decides which id is reported when several are absent.
   * Only the first failure is ever seen.
   */
  public static ItemSubscriptionNewFeatureBinding bind(View rootView) {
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

      // Unlike the search itself, this cast needs the root to be exactly a RelativeLayout or a
      // subclass.
      return new ItemSubscriptionNewFeatureBinding((RelativeLayout) rootView, icon, title,
          subtitle);
    }
    // getResourceName turns the numeric id held in id back into its package:type/name string for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
