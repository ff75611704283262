/*
 * Binds the scrollable discount content layout to typed fields: a ContentScrollView root holding a
 * FrameLayout with the ID container. inflate builds the layout and passes its root to bind. bind
 * looks up the container and either constructs the binding or throws an error naming the missing
 * ID.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.zenrolio.foundation.android.userinteraction.subscription.view.ContentScrollView;

import resources.Ids;
import resources.Layouts;

public final class IncludeContentScrollableDiscountBinding implements ViewBinding {
  @NonNull
  public final ContentScrollView rootView;

  @NonNull
  public final FrameLayout container;

  public IncludeContentScrollableDiscountBinding(@NonNull ContentScrollView rootView,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public ContentScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeContentScrollableDiscountBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than parent, and
    // bind needs that root; attaching is done by hand afterwards. With attachToParent true, parent
    // must be non-null or addView fails.
    View root = inflater.inflate(Layouts.includeContentScrollableDiscount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeContentScrollableDiscountBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump to one shared error path; id keeps the ID last
    // tried, so the message names the view that was not found.
    missingId: {
      id = Ids.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ContentScrollView, e.g. when bind
      // is given a view from another layout.
      return new IncludeContentScrollableDiscountBinding((ContentScrollView) rootView, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
