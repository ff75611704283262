/*
 * Binds a no-internet dialog laid out under a ConstraintLayout root: a dismiss button, a
 * description, an image and a title. bind looks up the four children in that order and stops at
 * the first absent one with a NullPointerException naming it. When all are present it passes them
 * to the private constructor, and callers then use the final fields and getRoot.
 */
package com.zenrolio.foundation.android.userinteraction.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import common.ViewIds;

import com.zenrolio.foundation.android.userinteraction.component.RoundedButtonRedist;

public final class DialogNoInternetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedButtonRedist dismissButton;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ImageView dialogImage;

  @NonNull
  public final TextView title;

  /**
   * descriptionText and title are both TextViews. The call in bind must keep them in this order,
   * or each field would hold the other's view.
   */
  private DialogNoInternetBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedButtonRedist dismissButton, @NonNull TextView descriptionText,
      @NonNull ImageView dialogImage, @NonNull TextView title) {
    this.rootView = rootView;
    this.dismissButton = dismissButton;
    this.descriptionText = descriptionText;
    this.dialogImage = dialogImage;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoInternetBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks to the shared error code below with id naming that view. Only the
    // first missing one in the order dismissButton, descriptionText, dialogImage, title is
    // reported.
    missingId: {
      id = ViewIds.dismissButton;
      RoundedButtonRedist dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      id = ViewIds.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = ViewIds.dialogImage;
      ImageView dialogImage = ViewBindings.findChildViewById(rootView, id);
      if (dialogImage == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Runs only when all four lookups succeed. The root must be a ConstraintLayout, or the cast
      // throws ClassCastException.
      return new DialogNoInternetBinding((ConstraintLayout) rootView, dismissButton,
          descriptionText, dialogImage, title);
    }
    // For example, with dismissButton and descriptionText found but dialogImage absent, id holds
    // ViewIds.dialogImage and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
