/*
 * Binds the screen that shows an image clipper, an icon, a bottom image, a page indicator, a
 * PlansView, an action button, a text and a ViewPager2, with the root kept as a plain View. bind
 * resolves these eight children by id in a fixed order and builds the binding through the private
 * constructor. If any child is absent, it throws a NullPointerException naming that child's
 * resource. Each field of a returned binding is non-null and typed to the exact widget class the
 * layout must use.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.zenrolio.foundation.android.userinteraction.component.RoundedButtonRedist;
import com.zenrolio.foundation.android.userinteraction.purchase.BottomCenteredImageView;
import com.zenrolio.foundation.android.userinteraction.purchase.ImageClipper;
import com.zenrolio.foundation.android.userinteraction.subscription.component.PlansView;
import com.rd.PageIndicatorView2;

import resources.Ids;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewPromotionLastStageBinding implements ViewBinding {
  private final View rootView;

  public final ImageClipper imageClipper;

  public final ImageView iconView;

  public final BottomCenteredImageView bottomImage;

  public final PageIndicatorView2 pageIndicator;

  public final PlansView plansView;

  public final RoundedButtonRedist actionButton;

  public final TextView titleText;

  public final ViewPager2 pager;

  private ViewPromotionLastStageBinding(View rootView,
      ImageClipper imageClipper, ImageView iconView,
      BottomCenteredImageView bottomImage, PageIndicatorView2 pageIndicator,
      PlansView plansView, RoundedButtonRedist actionButton,
      TextView titleText, ViewPager2 pager) {
    this.rootView = rootView;
    this.imageClipper = imageClipper;
    this.iconView = iconView;
    this.bottomImage = bottomImage;
    this.pageIndicator = pageIndicator;
    this.plansView = plansView;
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.pager = pager;
  }

  /**
   * Some ids differ from the field names: imageClipper is read from the icon id, and titleText
   * from the subtitle id. The remaining fields use ids with matching names.
   */
  public static ViewPromotionLastStageBinding bind(View rootView) {
    int id;
    missingId: {
      id = Ids.icon;
      // The generic result is cast to ImageClipper on assignment, so the view with the icon id
      // must be an ImageClipper or a subclass, or a ClassCastException follows.
      ImageClipper imageClipper = ViewBindings.findChildViewById(rootView, id);
      if (imageClipper == null) {
        break missingId;
      }

      id = Ids.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = Ids.bottomImage;
      BottomCenteredImageView bottomImage = ViewBindings.findChildViewById(rootView, id);
      if (bottomImage == null) {
        break missingId;
      }

      id = Ids.pageIndicator;
      PageIndicatorView2 pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = Ids.plansView;
      PlansView plansView = ViewBindings.findChildViewById(rootView, id);
      if (plansView == null) {
        break missingId;
      }

      id = Ids.actionButton;
      // Lookups go icon, iconView, bottomImage, pageIndicator, plansView, actionButton, subtitle,
      // pager. When several are absent, the earliest in that list is reported.
      RoundedButtonRedist actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = Ids.subtitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = Ids.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The root is not cast, so any View type holding all eight children is accepted.
      return new ViewPromotionLastStageBinding(rootView, imageClipper, iconView, bottomImage,
          pageIndicator, plansView, actionButton, titleText, pager);
    }
    // Example: if all but pager are found, seven lookups succeed, id ends as the pager id, and
    // that name is placed in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
