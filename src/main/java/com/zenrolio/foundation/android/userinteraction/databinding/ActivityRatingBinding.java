/*
 * Binds the eighteen views of a rating screen under a ConstraintLayout root. These are background
 * and overlay views, an action button, an image and an icon, a Lottie animation, a title, a
 * subtitle and a message. There are also five star images and three ConstraintLayout helpers: a
 * Guideline, a Group and a Flow. bind searches for each id in declaration order, and the first one
 * absent aborts with a NullPointerException naming it. Otherwise every view goes, in the same
 * order, to the private constructor. The public final fields then give callers direct, unchanging
 * access for the life of the binding.
 */
package com.zenrolio.foundation.android.userinteraction.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import common.ViewIds;

import com.airbnb.lottie.LottieAnimationView;
import com.zenrolio.foundation.android.userinteraction.component.RoundedButtonRedist;

public final class ActivityRatingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View ratingBackgroundView;

  @NonNull
  public final RoundedButtonRedist actionButton;

  @NonNull
  public final ImageView ratingImage;

  @NonNull
  public final TextView ratingTitle;

  @NonNull
  public final LottieAnimationView ratingAnimation;

  @NonNull
  public final TextView ratingSubtitle;

  /**
   * Guideline, like the Group and Flow fields below, is a ConstraintLayout helper. It is still a
   * View with its own id, so bind finds it and requires it exactly like the visible children.
   */
  @NonNull
  public final Guideline ratingGuideline;

  @NonNull
  public final ImageView ratingIcon;

  @NonNull
  public final TextView ratingMessage;

  /**
   * The five stars are separate fields rather than an array. Any code that walks them by position
   * has to name ratingStar1 through ratingStar5 one by one.
   */
  @NonNull
  public final ImageView ratingStar1;

  @NonNull
  public final ImageView ratingStar2;

  @NonNull
  public final ImageView ratingStar3;

  @NonNull
  public final ImageView ratingStar4;

  @NonNull
  public final ImageView ratingStar5;

  @NonNull
  public final Group ratingStarsGroup;

  @NonNull
  public final Flow ratingStarsFlow;

  @NonNull
  public final View ratingOverlayView;

  /**
   * Eighteen positional parameters, many sharing a type (ImageView, TextView, View). Reordering
   * arguments here or in bind's return statement compiles silently but wires fields to the wrong
   * views.
   */
  private ActivityRatingBinding(@NonNull ConstraintLayout rootView,
      @NonNull View ratingBackgroundView, @NonNull RoundedButtonRedist actionButton,
      @NonNull ImageView ratingImage, @NonNull TextView ratingTitle,
      @NonNull LottieAnimationView ratingAnimation, @NonNull TextView ratingSubtitle,
      @NonNull Guideline ratingGuideline, @NonNull ImageView ratingIcon,
      @NonNull TextView ratingMessage, @NonNull ImageView ratingStar1,
      @NonNull ImageView ratingStar2, @NonNull ImageView ratingStar3,
      @NonNull ImageView ratingStar4, @NonNull ImageView ratingStar5,
      @NonNull Group ratingStarsGroup, @NonNull Flow ratingStarsFlow,
      @NonNull View ratingOverlayView) {
    this.rootView = rootView;
    this.ratingBackgroundView = ratingBackgroundView;
    this.actionButton = actionButton;
    this.ratingImage = ratingImage;
    this.ratingTitle = ratingTitle;
    this.ratingAnimation = ratingAnimation;
    this.ratingSubtitle = ratingSubtitle;
    this.ratingGuideline = ratingGuideline;
    this.ratingIcon = ratingIcon;
    this.ratingMessage = ratingMessage;
    this.ratingStar1 = ratingStar1;
    this.ratingStar2 = ratingStar2;
    this.ratingStar3 = ratingStar3;
    this.ratingStar4 = ratingStar4;
    this.ratingStar5 = ratingStar5;
    this.ratingStarsGroup = ratingStarsGroup;
    this.ratingStarsFlow = ratingStarsFlow;
    this.ratingOverlayView = ratingOverlayView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRatingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each step stores the id before searching, so that when the lookup returns null the break
    // leaves id naming the view that was not found. Adding a view means adding a field, a
    // constructor parameter and a step here in the same pattern.
    missingId: {
      id = ViewIds.ratingBackgroundView;
      View ratingBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (ratingBackgroundView == null) {
        break missingId;
      }

      id = ViewIds.actionButton;
      RoundedButtonRedist actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.ratingImage;
      ImageView ratingImage = ViewBindings.findChildViewById(rootView, id);
      if (ratingImage == null) {
        break missingId;
      }

      id = ViewIds.ratingTitle;
      TextView ratingTitle = ViewBindings.findChildViewById(rootView, id);
      if (ratingTitle == null) {
        break missingId;
      }

      id = ViewIds.ratingAnimation;
      LottieAnimationView ratingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (ratingAnimation == null) {
        break missingId;
      }

      id = ViewIds.ratingSubtitle;
      TextView ratingSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (ratingSubtitle == null) {
        break missingId;
      }

      id = ViewIds.ratingGuideline;
      Guideline ratingGuideline = ViewBindings.findChildViewById(rootView, id);
      if (ratingGuideline == null) {
        break missingId;
      }

      id = ViewIds.ratingIcon;
      ImageView ratingIcon = ViewBindings.findChildViewById(rootView, id);
      if (ratingIcon == null) {
        break missingId;
      }

      id = ViewIds.ratingMessage;
      TextView ratingMessage = ViewBindings.findChildViewById(rootView, id);
      if (ratingMessage == null) {
        break missingId;
      }

      // The five star lookups run in ascending order. With stars 2 and 4 both absent, the break
      // fires after star 2 and only that id is reported.
      id = ViewIds.ratingStar1;
      ImageView ratingStar1 = ViewBindings.findChildViewById(rootView, id);
      if (ratingStar1 == null) {
        break missingId;
      }

      id = ViewIds.ratingStar2;
      ImageView ratingStar2 = ViewBindings.findChildViewById(rootView, id);
      if (ratingStar2 == null) {
        break missingId;
      }

      id = ViewIds.ratingStar3;
      ImageView ratingStar3 = ViewBindings.findChildViewById(rootView, id);
      if (ratingStar3 == null) {
        break missingId;
      }

      id = ViewIds.ratingStar4;
      ImageView ratingStar4 = ViewBindings.findChildViewById(rootView, id);
      if (ratingStar4 == null) {
        break missingId;
      }

      id = ViewIds.ratingStar5;
      ImageView ratingStar5 = ViewBindings.findChildViewById(rootView, id);
      if (ratingStar5 == null) {
        break missingId;
      }

      // The Group and the Flow are looked up like ordinary children. A layout without either one
      // fails binding even if every visible view is present.
      id = ViewIds.ratingStarsGroup;
      Group ratingStarsGroup = ViewBindings.findChildViewById(rootView, id);
      if (ratingStarsGroup == null) {
        break missingId;
      }

      id = ViewIds.ratingStarsFlow;
      Flow ratingStarsFlow = ViewBindings.findChildViewById(rootView, id);
      if (ratingStarsFlow == null) {
        break missingId;
      }

      id = ViewIds.ratingOverlayView;
      View ratingOverlayView = ViewBindings.findChildViewById(rootView, id);
      if (ratingOverlayView == null) {
        break missingId;
      }

      // Reached only when all seventeen child lookups returned non-null. The root must be a
      // ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityRatingBinding((ConstraintLayout) rootView, ratingBackgroundView,
          actionButton, ratingImage, ratingTitle, ratingAnimation, ratingSubtitle,
          ratingGuideline, ratingIcon, ratingMessage, ratingStar1, ratingStar2, ratingStar3,
          ratingStar4, ratingStar5, ratingStarsGroup, ratingStarsFlow, ratingOverlayView);
    }
    // The message appends the full resource name of the id left in id, which is the first view
    // whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
