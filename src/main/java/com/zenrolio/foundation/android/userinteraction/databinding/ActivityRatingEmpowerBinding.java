/*
 * Binds an already-inflated rating screen whose root is a ConstraintLayout, giving typed access to
 * its images, texts, rate button, feedback container, star row and dividers. bind resolves
 * seventeen descendants by InteractionViewIds in a fixed order and stops at the first absent one
 * with an exception naming it. If all are found, it passes them, with the cast root, to the public
 * constructor. The five StarView fields are looked up one by one by their own IDs, apart from the
 * starsLayout lookup, so each star must carry its own ID in the layout. getRoot exposes the root
 * typed as ConstraintLayout.
 */
package com.zenrolio.foundation.android.userinteraction.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrolio.foundation.android.components.ButtonRedist;
import com.zenrolio.foundation.android.userinteraction.rating.view.StarView;

import res.InteractionViewIds;

public final class ActivityRatingEmpowerBinding implements ViewBinding {
  /**
   * Filled from the ID bottomDivider, while the separate dividerView field comes from the ID
   * divider, so the two must not be swapped.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final FrameLayout feedbackContainer;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView heroImage;

  /**
   * Taken from InteractionViewIds.divider, the first lookup in bind.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView ratingPromptText;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ButtonRedist rateButton;

  /**
   * starView1 to starView5 map one-to-one to the IDs starView1 to starView5; nothing in this class
   * ties a star to a rating value.
   */
  @NonNull
  public final StarView starView1;

  @NonNull
  public final StarView starView2;

  @NonNull
  public final StarView starView3;

  @NonNull
  public final StarView starView4;

  @NonNull
  public final StarView starView5;

  @NonNull
  public final LinearLayout starsLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView detailsText;

  /**
   * Parameters run root, dividerView, rateButton and so on, matching bind's lookup order rather
   * than the field order above. Swapping arguments of the same type, such as the ImageViews or
   * TextViews, still compiles, so the order must be kept by hand.
   */
  public ActivityRatingEmpowerBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerView, @NonNull ButtonRedist rateButton, @NonNull ImageView heroImage,
      @NonNull ImageView badgeImage, @NonNull ImageView closeImage, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView detailsText,
      @NonNull FrameLayout feedbackContainer, @NonNull TextView ratingPromptText,
      @NonNull LinearLayout starsLayout, @NonNull StarView starView1, @NonNull StarView starView2,
      @NonNull StarView starView3, @NonNull StarView starView4, @NonNull StarView starView5,
      @NonNull View bottomDivider) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.rateButton = rateButton;
    this.heroImage = heroImage;
    this.badgeImage = badgeImage;
    this.closeImage = closeImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.detailsText = detailsText;
    this.feedbackContainer = feedbackContainer;
    this.ratingPromptText = ratingPromptText;
    this.starsLayout = starsLayout;
    this.starView1 = starView1;
    this.starView2 = starView2;
    this.starView3 = starView3;
    this.starView4 = starView4;
    this.starView5 = starView5;
    this.bottomDivider = bottomDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRatingEmpowerBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out to report the missing view's resource name.
    int id;
    missingId: {
      // The first missing ID in this sequence is the one reported: with heroImage and starView3
      // both absent, the message names heroImage and the stars are never checked.
      id = InteractionViewIds.divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = InteractionViewIds.rateButton;
      ButtonRedist rateButton = ViewBindings.findChildViewById(rootView, id);
      if (rateButton == null) {
        break missingId;
      }

      id = InteractionViewIds.heroImage;
      ImageView heroImage = ViewBindings.findChildViewById(rootView, id);
      if (heroImage == null) {
        break missingId;
      }

      id = InteractionViewIds.badgeImage;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = InteractionViewIds.closeImage;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = InteractionViewIds.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = InteractionViewIds.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = InteractionViewIds.detailsText;
      TextView detailsText = ViewBindings.findChildViewById(rootView, id);
      if (detailsText == null) {
        break missingId;
      }

      id = InteractionViewIds.feedbackContainer;
      FrameLayout feedbackContainer = ViewBindings.findChildViewById(rootView, id);
      if (feedbackContainer == null) {
        break missingId;
      }

      id = InteractionViewIds.ratingPromptText;
      TextView ratingPromptText = ViewBindings.findChildViewById(rootView, id);
      if (ratingPromptText == null) {
        break missingId;
      }

      id = InteractionViewIds.starsLayout;
      LinearLayout starsLayout = ViewBindings.findChildViewById(rootView, id);
      if (starsLayout == null) {
        break missingId;
      }

      // Each star is required: a layout with only the first four star IDs fails at starView5,
      // before bottomDivider is tried.
      id = InteractionViewIds.starView1;
      StarView starView1 = ViewBindings.findChildViewById(rootView, id);
      if (starView1 == null) {
        break missingId;
      }

      id = InteractionViewIds.starView2;
      StarView starView2 = ViewBindings.findChildViewById(rootView, id);
      if (starView2 == null) {
        break missingId;
      }

      id = InteractionViewIds.starView3;
      StarView starView3 = ViewBindings.findChildViewById(rootView, id);
      if (starView3 == null) {
        break missingId;
      }

      id = InteractionViewIds.starView4;
      StarView starView4 = ViewBindings.findChildViewById(rootView, id);
      if (starView4 == null) {
        break missingId;
      }

      id = InteractionViewIds.starView5;
      StarView starView5 = ViewBindings.findChildViewById(rootView, id);
      if (starView5 == null) {
        break missingId;
      }

      id = InteractionViewIds.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      // Runs only after all seventeen lookups succeed. The root itself is never looked up, only
      // cast, so a root that is not a ConstraintLayout throws ClassCastException.
      return new ActivityRatingEmpowerBinding((ConstraintLayout) rootView, dividerView,
          rateButton, heroImage, badgeImage, closeImage, titleText, subtitleText, detailsText,
          feedbackContainer, ratingPromptText, starsLayout, starView1, starView2, starView3,
          starView4, starView5, bottomDivider);
    }
    // id still holds the ID of the lookup that broke out, so exactly one view is named in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
