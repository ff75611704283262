/*
 * Binds the win-back layout: a ConstraintLayout root holding two spacers, four texts, a features
 * carousel and a constraint Group. inflate builds the tree from Layouts.include_win_back and
 * passes it to bind. bind runs eight lookups by Ids constants in a fixed order, each only after
 * the previous one succeeded. The first one that returns null stops the chain and produces a
 * NullPointerException naming its id.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import subscription.Ids;
import subscription.Layouts;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.zenrolio.foundation.android.userinteraction.subscription.view.NoEmojiSupportTextView;
import com.zenrolio.foundation.android.userinteraction.subscription.view.WinBackFeaturesCarousel;

public final class IncludeWinBackBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Space spacer;

    @NonNull
    public final NoEmojiSupportTextView titleText;

    @NonNull
    public final NoEmojiSupportTextView subtitleText;

    @NonNull
    public final NoEmojiSupportTextView descriptionText;

    @NonNull
    public final WinBackFeaturesCarousel featuresCarousel;

    @NonNull
    public final NoEmojiSupportTextView ctaText;

    @NonNull
    public final Space bottomSpacer;

    /**
     * A ConstraintLayout Group applies its visibility and elevation to the views it references, so
     * changing it affects several children at once.
     */
    @NonNull
    public final Group contentGroup;

    public IncludeWinBackBinding(@NonNull ConstraintLayout rootView, @NonNull Space spacer,
            @NonNull NoEmojiSupportTextView titleText, @NonNull NoEmojiSupportTextView subtitleText,
            @NonNull NoEmojiSupportTextView descriptionText, @NonNull WinBackFeaturesCarousel featuresCarousel,
            @NonNull NoEmojiSupportTextView ctaText, @NonNull Space bottomSpacer, @NonNull Group contentGroup) {
        this.rootView = rootView;
        this.spacer = spacer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
        this.featuresCarousel = featuresCarousel;
        this.ctaText = ctaText;
        this.bottomSpacer = bottomSpacer;
        this.contentGroup = contentGroup;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * parent is used only for layout params during inflation; the root is attached by addView only
     * when attachToParent is true, which then needs a non-null parent.
     */
    @NonNull
    public static IncludeWinBackBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(Layouts.include_win_back, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in the order winBackSpacer, winBackTitleText, winBackSubtitleText,
     * winBackDescriptionText, featuresCarousel, ctaText, bottomSpacer, contentGroup. The binding
     * is built only after all eight succeed.
     */
    @NonNull
    public static IncludeWinBackBinding bind(@NonNull View rootView) {
        // Reassigned before each lookup, so it always identifies the most recent lookup, which is
        // the failed one once the block is left.
        int id;
        // Any null result falls through the nested ifs to the break, which jumps past the block to
        // the throw.
        missingId: {
            id = Ids.winBackSpacer;
            Space spacer = ViewBindings.findChildViewById(rootView, id);
            if (spacer != null) {
                id = Ids.winBackTitleText;
                NoEmojiSupportTextView titleText = ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    id = Ids.winBackSubtitleText;
                    NoEmojiSupportTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                    if (subtitleText != null) {
                        id = Ids.winBackDescriptionText;
                        NoEmojiSupportTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
                        if (descriptionText != null) {
                            id = Ids.featuresCarousel;
                            WinBackFeaturesCarousel featuresCarousel = ViewBindings.findChildViewById(rootView, id);
                            if (featuresCarousel != null) {
                                id = Ids.ctaText;
                                NoEmojiSupportTextView ctaText = ViewBindings.findChildViewById(rootView, id);
                                if (ctaText != null) {
                                    id = Ids.bottomSpacer;
                                    Space bottomSpacer = ViewBindings.findChildViewById(rootView, id);
                                    if (bottomSpacer != null) {
                                        // Looked up last, so a layout missing only the Group still
                                        // passes every earlier check and then fails here.
                                        id = Ids.contentGroup;
                                        Group contentGroup = ViewBindings.findChildViewById(rootView, id);
                                        if (contentGroup != null) {
                                            // The root must be a ConstraintLayout, or the cast
                                            // throws ClassCastException.
                                            return new IncludeWinBackBinding((ConstraintLayout) rootView, spacer,
                                                    titleText, subtitleText, descriptionText, featuresCarousel,
                                                    ctaText, bottomSpacer, contentGroup);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // For example, if ctaText is absent, the five lookups before it succeed, id equals
        // Ids.ctaText, and its resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
