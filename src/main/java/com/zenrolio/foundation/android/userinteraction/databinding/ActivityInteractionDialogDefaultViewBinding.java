/*
 * Binds an already-inflated dialog content view whose root is a ConstraintLayout, exposing an
 * icon, a title, a message, two ButtonRedist buttons and a Space as final fields. Callers inflate
 * the layout and hand the root to bind. bind resolves the six children by InteractionViewIds in a
 * fixed order, then either returns a binding or throws an exception naming the first absent ID.
 * getRoot returns that root typed as ConstraintLayout.
 */
package com.zenrolio.foundation.android.userinteraction.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrolio.foundation.android.components.ButtonRedist;

import res.InteractionViewIds;

public final class ActivityInteractionDialogDefaultViewBinding implements ViewBinding {
  /**
   * Looked up by dialogIconImage, a different ID from the iconImage used by
   * ActivityInteractionDialogBinding.
   */
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final ButtonRedist primaryButton;

  @NonNull
  public final ButtonRedist secondaryButton;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * A Space, so it only takes up room in the layout and draws nothing.
   */
  @NonNull
  public final Space spacer;

  @NonNull
  public final TextView titleText;

  /**
   * Public, so a binding can be built from views the caller already holds; nothing here checks
   * them for null or checks that they come from one tree.
   */
  public ActivityInteractionDialogDefaultViewBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView iconImage, @NonNull TextView titleText,
      @NonNull ButtonRedist primaryButton, @NonNull ButtonRedist secondaryButton,
      @NonNull TextView messageText, @NonNull Space spacer) {
    this.rootLayout = rootLayout;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.messageText = messageText;
    this.spacer = spacer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityInteractionDialogDefaultViewBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out to report the missing view's resource name.
    int id;
    missingId: {
      // Lookup order matters only for the error: with dialogIconImage and messageText both absent,
      // dialogIconImage is the one named.
      id = InteractionViewIds.dialogIconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = InteractionViewIds.dialogTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = InteractionViewIds.primaryButton;
      ButtonRedist primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = InteractionViewIds.secondaryButton;
      ButtonRedist secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = InteractionViewIds.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = InteractionViewIds.spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      // Reached only when all six views were found. A root that is not a ConstraintLayout fails
      // the cast with ClassCastException.
      return new ActivityInteractionDialogDefaultViewBinding((ConstraintLayout) rootView, iconImage,
          titleText, primaryButton, secondaryButton, messageText, spacer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
