/*
 * Binds a ConstraintLayout-rooted explainer made of four icons, one text, and six labels, eleven
 * children in all, kept as final fields. bind is the only way to build it. It checks each child id
 * in a fixed sequence and passes them all to the private constructor once every one is found. Any
 * missing child stops the sequence, and a NullPointerException names that child's resource, so
 * callers never see a partially filled binding.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import resources.Ids;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewHowTrialWorksBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView firstIcon;

  public final TextView firstText;

  public final ImageView secondIcon;

  public final ImageView thirdIcon;

  public final ImageView fourthIcon;

  public final TextView firstLabel;

  public final TextView secondLabel;

  public final TextView thirdLabel;

  public final TextView fourthLabel;

  public final TextView fifthLabel;

  public final TextView sixthLabel;

  private ViewHowTrialWorksBinding(ConstraintLayout rootView,
      ImageView firstIcon, TextView firstText, ImageView secondIcon,
      ImageView thirdIcon, ImageView fourthIcon, TextView firstLabel,
      TextView secondLabel, TextView thirdLabel, TextView fourthLabel,
      TextView fifthLabel, TextView sixthLabel) {
    this.rootView = rootView;
    this.firstIcon = firstIcon;
    this.firstText = firstText;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.fourthIcon = fourthIcon;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
    this.fifthLabel = fifthLabel;
    this.sixthLabel = sixthLabel;
  }

  /**
   * Order is firstIcon, firstText, secondIcon, thirdIcon, fourthIcon, then firstLabel through
   * sixthLabel. It matches the constructor's parameter order and decides which id is reported when
   * several are absent.
   */
  public static ViewHowTrialWorksBinding bind(View rootView) {
    int id;
    missingId: {
      id = Ids.firstIcon;
      // Each result is cast on assignment to the declared type. An id that exists on the wrong
      // widget class throws ClassCastException instead of reaching the missing-view path.
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = Ids.firstText;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = Ids.secondIcon;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = Ids.thirdIcon;
      ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = Ids.fourthIcon;
      ImageView fourthIcon = ViewBindings.findChildViewById(rootView, id);
      if (fourthIcon == null) {
        break missingId;
      }

      // The six labels are checked only after all four icons and the first text are found. A
      // layout missing secondIcon and fifthLabel reports secondIcon.
      id = Ids.firstLabel;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = Ids.secondLabel;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = Ids.thirdLabel;
      TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = Ids.fourthLabel;
      TextView fourthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fourthLabel == null) {
        break missingId;
      }

      id = Ids.fifthLabel;
      TextView fifthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fifthLabel == null) {
        break missingId;
      }

      id = Ids.sixthLabel;
      TextView sixthLabel = ViewBindings.findChildViewById(rootView, id);
      if (sixthLabel == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. All eleven references are non-null by
      // this point.
      return new ViewHowTrialWorksBinding((ConstraintLayout) rootView, firstIcon, firstText,
          secondIcon, thirdIcon, fourthIcon, firstLabel, secondLabel, thirdLabel, fourthLabel,
          fifthLabel, sixthLabel);
    }
    // Since id is reassigned before each of the eleven lookups, the failing one is what remains.
    // If only sixthLabel is absent, ten lookups succeed and the sixthLabel name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
