/*
 * Binds a layout whose only view is a PreferencesRecyclerView root. bind checks for null and
 * casts, with no child search, and recyclerView and getRoot return the same object.
 */
package com.zenrolio.foundation.android.userinteraction.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zenrolio.foundation.android.userinteraction.preference.PreferencesRecyclerView;

public final class RedistPreferenceRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final PreferencesRecyclerView rootView;

  @NonNull
  public final PreferencesRecyclerView recyclerView;

  private RedistPreferenceRecyclerViewBinding(@NonNull PreferencesRecyclerView rootView,
      @NonNull PreferencesRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public PreferencesRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static RedistPreferenceRecyclerViewBinding bind(@NonNull View rootView) {
    // A null argument fails here with the message "rootView" rather than later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root of another type throws ClassCastException. recyclerView is the root itself, not a
    // child.
    PreferencesRecyclerView recyclerView = (PreferencesRecyclerView) rootView;

    return new RedistPreferenceRecyclerViewBinding((PreferencesRecyclerView) rootView,
        recyclerView);
  }
}
