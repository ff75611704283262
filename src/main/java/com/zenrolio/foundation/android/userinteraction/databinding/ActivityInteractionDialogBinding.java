/*
 * Binds an already-inflated dialog view tree whose root is a FrameLayout, exposing five of its
 * descendants as public final fields. The class offers only bind, with no inflate method, so
 * callers inflate the layout themselves and pass the root in. bind looks each child up by its
 * InteractionViewIds ID in a fixed order and throws on the first missing one. The public
 * constructor also lets a caller assemble an instance directly from views it already holds,
 * skipping those checks.
 */
package com.zenrolio.foundation.android.userinteraction.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.InteractionViewIds;

import nl.dionsegijn.konfetti.KonfettiView;

public final class ActivityInteractionDialogBinding implements ViewBinding {
  @NonNull
  public final KonfettiView confettiView;

  /**
   * Filled from the view with ID bottomDivider.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final FrameLayout leftContainer;

  @NonNull
  public final FrameLayout rightContainer;

  @NonNull
  public final FrameLayout rootView;

  /**
   * Parameter order differs from the field declaration order, so callers must pass the views in
   * this order, root first.
   */
  public ActivityInteractionDialogBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView iconImage, @NonNull FrameLayout leftContainer,
      @NonNull FrameLayout rightContainer, @NonNull KonfettiView confettiView,
      @NonNull View dividerView) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
    this.confettiView = confettiView;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInteractionDialogBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out to report the missing view's resource name.
    int id;
    missingId: {
      // Lookup order decides which missing ID is reported: if iconImage and confettiView are both
      // absent, the message names iconImage.
      id = InteractionViewIds.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = InteractionViewIds.leftContainer;
      FrameLayout leftContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftContainer == null) {
        break missingId;
      }

      id = InteractionViewIds.rightContainer;
      FrameLayout rightContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightContainer == null) {
        break missingId;
      }

      id = InteractionViewIds.confettiView;
      KonfettiView confettiView = ViewBindings.findChildViewById(rootView, id);
      if (confettiView == null) {
        break missingId;
      }

      id = InteractionViewIds.bottomDivider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds. A root that is not a FrameLayout throws
      // ClassCastException instead of the missing-view error.
      return new ActivityInteractionDialogBinding((FrameLayout) rootView, iconImage, leftContainer,
          rightContainer, confettiView, dividerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
