/*
 * Binds an already-inflated bottom-sheet form of the rating screen, rooted in a ConstraintLayout,
 * with the same views as ActivityRatingEmpowerBinding plus a MaterialToolbar. bind resolves
 * eighteen descendants by InteractionViewIds in a fixed order and throws an exception naming the
 * first absent ID. If all are found, it hands them, with the cast root, to the public constructor.
 * The IDs it shares with the rating screen binding are divider, rateButton, the image and text
 * IDs, and the five star IDs. The toolbar lookup is the one check here that the other binding does
 * not make.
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
import com.google.android.material.appbar.MaterialToolbar;

import res.InteractionViewIds;

public final class ActivityRatingEmpowerBottomSheetBinding implements ViewBinding {
  /**
   * Comes from the ID bottomDivider, while dividerView comes from divider.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final FrameLayout feedbackContainer;

  @NonNull
  public final ImageView closeImage;

  /**
   * Looked up after starView5 and before bottomDivider, and passed to the constructor in that same
   * position.
   */
  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ImageView heroImage;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView ratingPromptText;

  @NonNull
  public final ButtonRedist rateButton;

  /**
   * Named rootLayout here, but it is the same view that bind receives and getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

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
   * Arguments follow bind's lookup order, with toolbar second to last. Several neighbours share a
   * type, so misordering ImageViews or TextViews compiles but binds the wrong views.
   */
  public ActivityRatingEmpowerBottomSheetBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull View dividerView, @NonNull ButtonRedist rateButton, @NonNull ImageView heroImage,
      @NonNull ImageView badgeImage, @NonNull ImageView closeImage, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView detailsText,
      @NonNull FrameLayout feedbackContainer, @NonNull TextView ratingPromptText,
      @NonNull LinearLayout starsLayout, @NonNull StarView starView1, @NonNull StarView starView2,
      @NonNull StarView starView3, @NonNull StarView starView4, @NonNull StarView starView5,
      @NonNull MaterialToolbar toolbar, @NonNull View bottomDivider) {
    this.rootLayout = rootLayout;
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
    this.toolbar = toolbar;
    this.bottomDivider = bottomDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityRatingEmpowerBottomSheetBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out to report the missing view's resource name.
    int id;
    missingId: {
      // Lookup order decides the reported ID: with rateButton and toolbar both missing, the error
      // names rateButton and no later lookup runs.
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

      // The one lookup this binding adds to the rating screen's set; a tree without the toolbar ID
      // fails here, even if the seventeen earlier lookups succeed.
      id = InteractionViewIds.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = InteractionViewIds.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root that is not a ConstraintLayout throws
      // ClassCastException, raised only after all eighteen lookups succeed.
      return new ActivityRatingEmpowerBottomSheetBinding((ConstraintLayout) rootView, dividerView,
          rateButton, heroImage, badgeImage, closeImage, titleText, subtitleText, detailsText,
          feedbackContainer, ratingPromptText, starsLayout, starView1, starView2, starView3,
          starView4, starView5, toolbar, bottomDivider);
    }
    // Only the break path reaches here, with id still set to the failed lookup's ID.
    // getResourceName turns it into the package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
