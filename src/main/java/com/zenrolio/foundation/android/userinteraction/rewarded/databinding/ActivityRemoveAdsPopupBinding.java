/*
 * Binds a popup layout rooted at a FrameLayout, exposing nine child views by type: a
 * ConstraintLayout, a RecyclerView, a FrameLayout, an ImageView, two ButtonRedist buttons, a
 * ProgressBar and two TextViews. The only way to build it is bind, which resolves each child under
 * the given root by id and passes them with the root to the private constructor. getRoot returns
 * that root, while the children are public final fields that callers read directly.
 */
package com.zenrolio.foundation.android.userinteraction.rewarded.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrolio.foundation.android.components.ButtonRedist;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rewardedresources.Ids;

public final class ActivityRemoveAdsPopupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ButtonRedist firstRedistButton;

  @NonNull
  public final ButtonRedist secondRedistButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  /**
   * Kept private, unlike the child fields, so the root is reached only through getRoot.
   */
  @NonNull
  private final FrameLayout rootFrame;

  private ActivityRemoveAdsPopupBinding(@NonNull FrameLayout rootFrame,
      @NonNull ConstraintLayout constraintLayout, @NonNull RecyclerView recyclerView,
      @NonNull FrameLayout frameLayout, @NonNull ImageView imageView,
      @NonNull ButtonRedist firstRedistButton, @NonNull ButtonRedist secondRedistButton,
      @NonNull ProgressBar progressBar, @NonNull TextView firstTextView,
      @NonNull TextView secondTextView) {
    this.rootFrame = rootFrame;
    this.constraintLayout = constraintLayout;
    this.recyclerView = recyclerView;
    this.frameLayout = frameLayout;
    this.imageView = imageView;
    this.firstRedistButton = firstRedistButton;
    this.secondRedistButton = secondRedistButton;
    this.progressBar = progressBar;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootFrame;
  }

  @NonNull
  public static ActivityRemoveAdsPopupBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it holds the id whose view was absent; for
    // example, if the ProgressBar lookup fails, it is Ids.popupProgressBar.
    int id;
    // Lookups stop at the first missing child, so later ids are never tried and the exception
    // names only that first one.
    missingId: {
      id = Ids.popupConstraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = Ids.popupRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = Ids.popupFrameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = Ids.popupImage;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = Ids.popupFirstButton;
      // The generic lookup takes its type from the assignment, so a view of another class under
      // this id fails with ClassCastException rather than null.
      ButtonRedist firstRedistButton = ViewBindings.findChildViewById(rootView, id);
      if (firstRedistButton == null) {
        break missingId;
      }

      id = Ids.popupSecondButton;
      ButtonRedist secondRedistButton = ViewBindings.findChildViewById(rootView, id);
      if (secondRedistButton == null) {
        break missingId;
      }

      id = Ids.popupProgressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = Ids.popupFirstText;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = Ids.popupSecondText;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned a view; the bound view must itself be a
      // FrameLayout or this cast throws ClassCastException.
      return new ActivityRemoveAdsPopupBinding((FrameLayout) rootView, constraintLayout,
          recyclerView, frameLayout, imageView, firstRedistButton, secondRedistButton, progressBar,
          firstTextView, secondTextView);
    }
    // A missing child is reported as a NullPointerException carrying the id's resource name, not
    // as a null return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
