/*
 * Binds the user reviews view, a root holding a TabLayout with the ID tabs and a ViewPager2 with
 * the ID pager, to typed fields. bind looks up tabs and then pager, and returns the binding or
 * throws an error naming the first missing ID.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import resources.Ids;

public final class ViewUserReviewsBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager2 pager;

  public ViewUserReviewsBinding(@NonNull View rootView, @NonNull TabLayout tabs,
      @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.tabs = tabs;
    this.pager = pager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserReviewsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If both children are missing, tabs is named because it is tried first; id holds the last
      // ID tried when the block is left.
      id = Ids.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = Ids.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The root is kept as a plain View with no cast, so any root type is accepted and only the
      // two children are checked.
      return new ViewUserReviewsBinding(rootView, tabs, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
