/*
 * Binds a layout whose root is itself a RadioButtonRedist. No child lookup occurs, so bind only
 * checks for null and casts. radioButton and getRoot give the same object.
 */
package com.zenrolio.foundation.android.userinteraction.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zenrolio.foundation.android.userinteraction.component.RadioButtonRedist;

public final class ItemFeedbackQuizBinding implements ViewBinding {
  @NonNull
  private final RadioButtonRedist rootView;

  @NonNull
  public final RadioButtonRedist radioButton;

  private ItemFeedbackQuizBinding(@NonNull RadioButtonRedist rootView,
      @NonNull RadioButtonRedist radioButton) {
    this.rootView = rootView;
    this.radioButton = radioButton;
  }

  @Override
  @NonNull
  public RadioButtonRedist getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackQuizBinding bind(@NonNull View rootView) {
    // An explicit check turns a null argument into a NullPointerException with the message
    // "rootView", despite the @NonNull annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a RadioButtonRedist throws ClassCastException here.
    RadioButtonRedist radioButton = (RadioButtonRedist) rootView;

    return new ItemFeedbackQuizBinding((RadioButtonRedist) rootView, radioButton);
  }
}
