/*
 * Wraps a layout whose root is itself the one view of interest, an AccurateWidthTextView, so the
 * binding has no child fields and bind does no ID lookups. Both inflate overloads lead into bind,
 * which only checks for null and casts.
 */
package com.zenrolio.foundation.advertising.inhouse.appopen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zenrolio.foundation.advertising.inhouse.appopen.ResourceIds;
import com.zenrolio.foundation.android.rewardedad.view.AccurateWidthTextView;

public final class AppOpenCrossPromoFeatureBinding implements ViewBinding {
  @NonNull
  private final AccurateWidthTextView rootView;

  private AppOpenCrossPromoFeatureBinding(@NonNull AccurateWidthTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AccurateWidthTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AppOpenCrossPromoFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppOpenCrossPromoFeatureBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attachment, if requested, happens next, so that
    // bind gets the inflated root.
    View root = inflater.inflate(ResourceIds.layout.app_open_cross_promo_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppOpenCrossPromoFeatureBinding bind(@NonNull View rootView) {
    // This check runs despite @NonNull, since the annotation is not enforced at run time. The cast
    // below throws ClassCastException if the root is some other view type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AppOpenCrossPromoFeatureBinding((AccurateWidthTextView) rootView);
  }
}
