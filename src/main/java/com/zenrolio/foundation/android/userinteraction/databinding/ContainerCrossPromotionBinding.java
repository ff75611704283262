/*
 * Wraps a ScrollView root and the single CrossPromoDrawerPlusAppListView below it. bind finds that
 * one child by id and, when it is present, stores both views in final fields for callers.
 * Otherwise it throws a NullPointerException naming the missing id.
 */
package com.zenrolio.foundation.android.userinteraction.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import common.ViewIds;

import com.zenrolio.foundation.android.userinteraction.drawer.CrossPromoDrawerPlusAppListView;

public final class ContainerCrossPromotionBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CrossPromoDrawerPlusAppListView crossPromoAppList;

  private ContainerCrossPromotionBinding(@NonNull ScrollView rootView,
      @NonNull CrossPromoDrawerPlusAppListView crossPromoAppList) {
    this.rootView = rootView;
    this.crossPromoAppList = crossPromoAppList;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContainerCrossPromotionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // With one lookup, the labelled block has a single break. Its only failure case is an absent
    // crossPromoAppList.
    missingId: {
      id = ViewIds.crossPromoAppList;
      CrossPromoDrawerPlusAppListView crossPromoAppList =
          ViewBindings.findChildViewById(rootView, id);
      if (crossPromoAppList == null) {
        break missingId;
      }

      // The root is cast to ScrollView only after the child is found. Any other root type throws
      // ClassCastException here.
      return new ContainerCrossPromotionBinding((ScrollView) rootView, crossPromoAppList);
    }
    // Reached only through the break, so the message always names crossPromoAppList's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
