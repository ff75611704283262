/*
 * View binding for the congratulations screen layout. bind looks up nine required child views by
 * ID under a FrameLayout root. Only if all are found does it wrap them in an instance whose public
 * final fields give direct typed access, with the root kept private behind getRoot. A missing
 * child view aborts binding with an exception naming the first ID not found.
 */
package com.zenrolio.foundation.android.userinteraction.congratulations.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrolio.foundation.android.userinteraction.component.RoundedButtonRedist;

import congrats.CongratulationsIds;

import nl.dionsegijn.konfetti.KonfettiView;

public final class ActivityCongratulationsBinding implements ViewBinding {
    /**
     * Held privately and returned by getRoot; bind casts the passed view to FrameLayout, so the
     * layout root must be one.
     */
    private final FrameLayout rootView;

    /**
     * Uses the component package's button type, so clicks on it go through that class's
     * repeat-click filter.
     */
    public final RoundedButtonRedist roundedButton;

    public final FrameLayout frameLayout;
    public final ConstraintLayout headerLayout;

    public final ConstraintLayout footerLayout;

    public final RecyclerView featuresRecycler;

    public final ImageView confettiImage;

    /**
     * Confetti drawing view from the Konfetti library.
     */
    public final KonfettiView confettiView;

    public final TextView descriptionText;

    public final TextView titleText;

    /**
     * Private so instances come only from bind, which passes a non-null value for every argument.
     */
    private ActivityCongratulationsBinding(
            FrameLayout rootView, RoundedButtonRedist roundedButton, FrameLayout frameLayout, ConstraintLayout headerLayout, ConstraintLayout footerLayout,
            TextView titleText, RecyclerView featuresRecycler, ImageView confettiImage, KonfettiView confettiView, TextView descriptionText
    ) {
        this.rootView = rootView;
        this.roundedButton = roundedButton;
        this.frameLayout = frameLayout;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.titleText = titleText;
        this.featuresRecycler = featuresRecycler;
        this.confettiImage = confettiImage;
        this.confettiView = confettiView;
        this.descriptionText = descriptionText;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityCongratulationsBinding bind(View rootView) {
        // i always holds the ID of the lookup in progress, so after a failed lookup it names the
        // missing view for the error message.
        int i = CongratulationsIds.roundedButton;
        // Lookups run in a fixed order and stop at the first null; a view of the wrong type fails
        // the cast with ClassCastException instead.
        RoundedButtonRedist roundedButton = (RoundedButtonRedist) ViewBindings.findChildViewById(rootView, i);
        if (roundedButton != null) {
            i = CongratulationsIds.frameLayout;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, i);
            if (frameLayout != null) {
                i = CongratulationsIds.headerLayout;
                ConstraintLayout headerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                if (headerLayout != null) {
                    i = CongratulationsIds.footerLayout;
                    ConstraintLayout footerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                    if (footerLayout != null) {
                        i = CongratulationsIds.titleText;
                        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, i);
                        if (titleText != null) {
                            i = CongratulationsIds.featuresRecycler;
                            RecyclerView featuresRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, i);
                            if (featuresRecycler != null) {
                                i = CongratulationsIds.confettiImage;
                                ImageView confettiImage = (ImageView) ViewBindings.findChildViewById(rootView, i);
                                if (confettiImage != null) {
                                    i = CongratulationsIds.confettiView;
                                    KonfettiView confettiView = (KonfettiView) ViewBindings.findChildViewById(rootView, i);
                                    if (confettiView != null) {
                                        i = CongratulationsIds.descriptionText;
                                        TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, i);
                                        if (descriptionText != null) {
                                            // Reached only when all nine lookups succeeded.
                                            return new ActivityCongratulationsBinding((FrameLayout) rootView, roundedButton,
                                                    frameLayout, headerLayout, footerLayout, titleText, featuresRecycler, confettiImage,
                                                    confettiView, descriptionText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its full package:type/entry resource name for
        // the message.
        String missingId = rootView.getResources().getResourceName(i);
        // Fails at once with NullPointerException rather than returning a partly bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
