/*
 * Binds a text input dialog made of a FrameLayout root around a single EditText. bind finds the
 * EditText by id and stores it with the root. It throws a NullPointerException naming the id if
 * the EditText is absent.
 */
package com.zenrolio.foundation.android.userinteraction.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import common.ViewIds;

public final class RedistTextInputDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText textInput;

  private RedistTextInputDialogBinding(@NonNull FrameLayout rootView,
      @NonNull EditText textInput) {
    this.rootView = rootView;
    this.textInput = textInput;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RedistTextInputDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // There is a single lookup, so the one break leads to the error code with id equal to
    // ViewIds.textInput.
    missingId: {
      id = ViewIds.textInput;
      EditText textInput = ViewBindings.findChildViewById(rootView, id);
      if (textInput == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after textInput is found. Any other root type throws
      // ClassCastException.
      return new RedistTextInputDialogBinding((FrameLayout) rootView, textInput);
    }
    // Reached only through the break. The message always carries textInput's full
    // package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
