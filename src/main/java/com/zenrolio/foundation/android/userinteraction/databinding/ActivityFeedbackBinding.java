/*
 * Holds typed references to the three child views of a feedback screen whose root is a
 * ConstraintLayout: an action button, a fragment container and a toolbar. bind looks up each child
 * by id in a fixed order. Only when all three are found does it pass them, with the root, to the
 * private constructor. Callers then read the final public fields or getRoot. A missing child ends
 * binding with a NullPointerException naming that view's resource.
 */
package com.zenrolio.foundation.android.userinteraction.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import common.ViewIds;

import com.zenrolio.foundation.android.userinteraction.component.RoundedButtonRedist;
import com.zenrolio.foundation.android.userinteraction.component.ToolbarRedist;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedButtonRedist actionButton;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final ToolbarRedist toolbar;

  private ActivityFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedButtonRedist actionButton, @NonNull FragmentContainerView fragmentContainer,
      @NonNull ToolbarRedist toolbar) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.fragmentContainer = fragmentContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The labelled block lets every failed lookup jump straight to the shared error code after it.
    // The block ends in a return, so that code runs only through a break.
    missingId: {
      id = ViewIds.actionButton;
      RoundedButtonRedist actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.fragmentContainer;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      ToolbarRedist toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all three lookups returned non-null. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new ActivityFeedbackBinding((ConstraintLayout) rootView, actionButton,
          fragmentContainer, toolbar);
    }
    // id still holds the lookup that failed. For example, with actionButton and fragmentContainer
    // found but toolbar absent, the message carries the toolbar's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
