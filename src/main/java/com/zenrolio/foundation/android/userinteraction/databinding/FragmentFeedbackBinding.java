/*
 * Binds a feedback fragment whose root is a ConstraintLayout: a RecyclerView list, a title, a text
 * input and the root itself. bind searches for the list, the title and the input by id, stopping
 * with a NullPointerException at the first absent one. The root is exposed both through getRoot
 * and through the container field.
 */
package com.zenrolio.foundation.android.userinteraction.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import common.ViewIds;

public final class FragmentFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView feedbackList;

  /**
   * container is not a separate child. bind sets it to rootView, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView title;

  @NonNull
  public final EditText feedbackInput;

  private FragmentFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView feedbackList, @NonNull ConstraintLayout container,
      @NonNull TextView title, @NonNull EditText feedbackInput) {
    this.rootView = rootView;
    this.feedbackList = feedbackList;
    this.container = container;
    this.title = title;
    this.feedbackInput = feedbackInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedbackBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = ViewIds.feedbackList;
      RecyclerView feedbackList = ViewBindings.findChildViewById(rootView, id);
      if (feedbackList == null) {
        break missingId;
      }

      // The cast sits between lookups. A root that is not a ConstraintLayout throws
      // ClassCastException here, after feedbackList is found but before title is searched, and
      // never reaches the missing-view message.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.feedbackInput;
      EditText feedbackInput = ViewBindings.findChildViewById(rootView, id);
      if (feedbackInput == null) {
        break missingId;
      }

      // The root is cast a second time. It is the same object as container, so this cast cannot
      // fail once the one above has passed.
      return new FragmentFeedbackBinding((ConstraintLayout) rootView, feedbackList, container,
          title, feedbackInput);
    }
    // id names the first view among feedbackList, title and feedbackInput whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
