/*
 * Wraps the cross-promotion layout's view tree so callers reach its eleven required child views
 * through final fields instead of repeated lookups. Both inflate overloads lead into bind. bind
 * resolves each child by ID in a fixed order, then either builds the instance or throws an
 * exception that names the first absent ID. The root must be an AppOpenCrossPromoRootContainer,
 * because bind casts it to that type and getRoot returns that type. Every field is set once in the
 * private constructor, so a binding holds one fixed set of views for its whole life.
 */
package com.zenrolio.foundation.advertising.inhouse.appopen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrolio.foundation.advertising.inhouse.appopen.ResourceIds;
import com.zenrolio.foundation.advertising.inhouse.appopen.view.AppOpenCrossPromoRootContainer;
import com.zenrolio.foundation.android.components.ButtonRedist;
import com.google.android.material.imageview.ShapeableImageView;

public final class AppOpenCrossPromoActivityBinding implements ViewBinding {
  @NonNull
  public final TextView advertisementTextView;

  @NonNull
  public final ShapeableImageView appIcon;

  @NonNull
  public final TextView appName;

  @NonNull
  public final FrameLayout continueContainer;

  @NonNull
  public final LinearLayout continueLayout;

  @NonNull
  public final TextView continueToApp;

  @NonNull
  public final LinearLayout crossPromoFeatures;

  @NonNull
  public final ButtonRedist installButton;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final ImageView thisAppIcon;

  @NonNull
  public final TextView thisAppName;

  /**
   * Kept private and exposed through getRoot, typed as the custom container rather than a plain
   * View.
   */
  @NonNull
  private final AppOpenCrossPromoRootContainer rootView;

  /**
   * Private, so bind is the only caller, and every view reaching here has already passed its null
   * check.
   */
  private AppOpenCrossPromoActivityBinding(@NonNull AppOpenCrossPromoRootContainer rootView,
      @NonNull TextView advertisementTextView, @NonNull ShapeableImageView appIcon,
      @NonNull TextView appName, @NonNull FrameLayout continueContainer,
      @NonNull LinearLayout continueLayout, @NonNull TextView continueToApp,
      @NonNull LinearLayout crossPromoFeatures, @NonNull ButtonRedist installButton,
      @NonNull ProgressBar progressIndicator, @NonNull ImageView thisAppIcon,
      @NonNull TextView thisAppName) {
    this.rootView = rootView;
    this.advertisementTextView = advertisementTextView;
    this.appIcon = appIcon;
    this.appName = appName;
    this.continueContainer = continueContainer;
    this.continueLayout = continueLayout;
    this.continueToApp = continueToApp;
    this.crossPromoFeatures = crossPromoFeatures;
    this.installButton = installButton;
    this.progressIndicator = progressIndicator;
    this.thisAppIcon = thisAppIcon;
    this.thisAppName = thisAppName;
  }

  @Override
  @NonNull
  public AppOpenCrossPromoRootContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static AppOpenCrossPromoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater generates no layout params for the root and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppOpenCrossPromoActivityBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with false even when a parent is given: the parent still supplies layout params,
    // but inflate then returns the new root rather than the parent, and the root is what bind must
    // receive.
    View root = inflater.inflate(ResourceIds.layout.app_open_cross_promo_activity, parent, false);
    // A true flag with a null parent throws NullPointerException on the next line, so attaching
    // requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppOpenCrossPromoActivityBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out to report the missing view's resource name.
    int id;
    missingId: {
      id = ResourceIds.id.advertisement_text_view;
      // findChildViewById searches the root's descendants, not the root itself. The order of these
      // lookups decides which ID is reported: if app_icon and install_button are both missing,
      // only app_icon is named.
      TextView advertisementTextView = ViewBindings.findChildViewById(rootView, id);
      if (advertisementTextView == null) {
        break missingId;
      }

      id = ResourceIds.id.app_icon;
      ShapeableImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = ResourceIds.id.app_name;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = ResourceIds.id.continue_container;
      FrameLayout continueContainer = ViewBindings.findChildViewById(rootView, id);
      if (continueContainer == null) {
        break missingId;
      }

      id = ResourceIds.id.continue_layout;
      LinearLayout continueLayout = ViewBindings.findChildViewById(rootView, id);
      if (continueLayout == null) {
        break missingId;
      }

      id = ResourceIds.id.continue_to_app;
      TextView continueToApp = ViewBindings.findChildViewById(rootView, id);
      if (continueToApp == null) {
        break missingId;
      }

      id = ResourceIds.id.cross_promo_features;
      LinearLayout crossPromoFeatures = ViewBindings.findChildViewById(rootView, id);
      if (crossPromoFeatures == null) {
        break missingId;
      }

      id = ResourceIds.id.install_button;
      ButtonRedist installButton = ViewBindings.findChildViewById(rootView, id);
      if (installButton == null) {
        break missingId;
      }

      id = ResourceIds.id.progress_indicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = ResourceIds.id.this_app_icon;
      ImageView thisAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (thisAppIcon == null) {
        break missingId;
      }

      id = ResourceIds.id.this_app_name;
      TextView thisAppName = ViewBindings.findChildViewById(rootView, id);
      if (thisAppName == null) {
        break missingId;
      }

      // Runs only after all eleven lookups succeed. The cast throws ClassCastException if the
      // layout root is not an AppOpenCrossPromoRootContainer.
      return new AppOpenCrossPromoActivityBinding((AppOpenCrossPromoRootContainer) rootView,
          advertisementTextView, appIcon, appName, continueContainer, continueLayout,
          continueToApp, crossPromoFeatures, installButton, progressIndicator, thisAppIcon,
          thisAppName);
    }
    // Reached only through a break, so id still holds the ID that failed. getResourceName turns it
    // into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
