/*
 * Binds a list-item layout whose root is a ConstraintLayout to an ImageView, a TextView and an
 * AccurateWidthTextView. bind looks the three children up in that order and returns a binding only
 * when all are present; getRoot returns the bound root.
 */
package com.zenrolio.foundation.android.userinteraction.rewarded.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenrolio.foundation.android.rewardedad.view.AccurateWidthTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rewardedresources.Ids;

public final class ItemRewardFeatureBinding implements ViewBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final AccurateWidthTextView accurateWidthTextView;

  @NonNull
  private final ConstraintLayout rootView;

  private ItemRewardFeatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull TextView textView,
      @NonNull AccurateWidthTextView accurateWidthTextView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textView = textView;
    this.accurateWidthTextView = accurateWidthTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRewardFeatureBinding bind(@NonNull View rootView) {
    // Tracks the current lookup's id so the failure path below can name the view that was not
    // found.
    int id;
    missingId: {
      id = Ids.featureImage;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = Ids.featureText;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = Ids.featureAccurateText;
      AccurateWidthTextView accurateWidthTextView = ViewBindings.findChildViewById(rootView, id);
      if (accurateWidthTextView == null) {
        break missingId;
      }

      // All three children exist; the cast means bind accepts only a ConstraintLayout root.
      return new ItemRewardFeatureBinding((ConstraintLayout) rootView, imageView, textView,
          accurateWidthTextView);
    }
    // Resolves the failing id to its resource name; an absent accurate-width text view, for
    // instance, puts the name of Ids.featureAccurateText in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
