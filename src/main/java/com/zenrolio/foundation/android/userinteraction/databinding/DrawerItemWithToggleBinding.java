/*
 * Binds a drawer row made of a text label and a SwitchCompat. bind finds both children by id and
 * passes them with the root to the private constructor. The root is kept as a plain View, so no
 * layout type is required of it.
 */
package com.zenrolio.foundation.android.userinteraction.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import common.ViewIds;

public final class DrawerItemWithToggleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView toggleText;

  @NonNull
  public final SwitchCompat toggleSwitch;

  private DrawerItemWithToggleBinding(@NonNull View rootView, @NonNull TextView toggleText,
      @NonNull SwitchCompat toggleSwitch) {
    this.rootView = rootView;
    this.toggleText = toggleText;
    this.toggleSwitch = toggleSwitch;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Lookups run label first, then switch, and the first one absent is the one reported in the
   * exception.
   */
  @NonNull
  public static DrawerItemWithToggleBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = ViewIds.toggleText;
      TextView toggleText = ViewBindings.findChildViewById(rootView, id);
      if (toggleText == null) {
        break missingId;
      }

      id = ViewIds.toggleSwitch;
      SwitchCompat toggleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch == null) {
        break missingId;
      }

      // Unlike bindings that cast their root, this one keeps rootView as a plain View, so this
      // line cannot throw ClassCastException.
      return new DrawerItemWithToggleBinding(rootView, toggleText, toggleSwitch);
    }
    // Reached only through a break, with id holding toggleText or toggleSwitch, whichever was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
