/*
 * Wraps an inflated layout whose root is a ConstraintLayout, exposing two FrameLayouts, two
 * ImageViews and a KonfettiView found under that root by resource id. Instances come only from the
 * static bind method, because the constructor is private. bind looks the children up one at a time
 * in a fixed order and either returns a binding with every field set or throws. getRoot returns
 * the same view that was passed to bind.
 */
package com.zenrolio.foundation.android.userinteraction.rewarded.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.dionsegijn.konfetti.KonfettiView;

import rewardedresources.Ids;

public final class ActivityAdsPlaygroundBinding implements ViewBinding {
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView firstImageView;

  @NonNull
  public final ImageView secondImageView;

  @NonNull
  public final KonfettiView konfettiView;

  @NonNull
  public final FrameLayout overlayFrame;

  @NonNull
  private final ConstraintLayout rootView;

  private ActivityAdsPlaygroundBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull ImageView firstImageView,
      @NonNull ImageView secondImageView, @NonNull KonfettiView konfettiView,
      @NonNull FrameLayout overlayFrame) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.firstImageView = firstImageView;
    this.secondImageView = secondImageView;
    this.konfettiView = konfettiView;
    this.overlayFrame = overlayFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdsPlaygroundBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the error path after it still knows which lookup
    // failed last.
    int id;
    missingId: {
      id = Ids.playgroundFrameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = Ids.playgroundFirstImage;
      ImageView firstImageView = ViewBindings.findChildViewById(rootView, id);
      if (firstImageView == null) {
        break missingId;
      }

      id = Ids.playgroundSecondImage;
      ImageView secondImageView = ViewBindings.findChildViewById(rootView, id);
      if (secondImageView == null) {
        break missingId;
      }

      id = Ids.playgroundKonfetti;
      KonfettiView konfettiView = ViewBindings.findChildViewById(rootView, id);
      if (konfettiView == null) {
        break missingId;
      }

      id = Ids.playgroundOverlayFrame;
      FrameLayout overlayFrame = ViewBindings.findChildViewById(rootView, id);
      if (overlayFrame == null) {
        break missingId;
      }

      // Every lookup succeeded; the cast requires the bound view itself to be a ConstraintLayout,
      // otherwise a ClassCastException is thrown here.
      return new ActivityAdsPlaygroundBinding((ConstraintLayout) rootView, frameLayout,
          firstImageView, secondImageView, konfettiView, overlayFrame);
    }
    // Reached only via break; the id of the first missing child is turned into its resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
