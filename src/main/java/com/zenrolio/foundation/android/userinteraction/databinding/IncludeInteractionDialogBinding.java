/*
 * Wraps an already inflated dialog layout and exposes its eight child views as typed final fields,
 * so callers reach them without repeated lookups. Callers inflate the layout themselves and pass
 * its root to bind. Bind finds each child by an id constant from DialogIds in a fixed order and
 * stops at the first one that is absent, throwing an exception that names that id. The root passed
 * in becomes rootView and must be a ConstraintLayout.
 */
package com.zenrolio.foundation.android.userinteraction.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenrolio.foundation.android.components.ButtonRedist;

import interaction.DialogIds;

public final class IncludeInteractionDialogBinding implements ViewBinding {
    /**
     * Root of the bound tree and the value getRoot returns; every other field is a descendant of
     * it, found by id.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ButtonRedist positiveButton;

    @NonNull
    public final ButtonRedist negativeButton;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final Space spacer;

    public IncludeInteractionDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage,
            @NonNull FrameLayout container, @NonNull ImageView closeImage, @NonNull TextView titleText,
            @NonNull ButtonRedist positiveButton, @NonNull ButtonRedist negativeButton,
            @NonNull TextView messageText, @NonNull Space spacer) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.container = container;
        this.closeImage = closeImage;
        this.titleText = titleText;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.messageText = messageText;
        this.spacer = spacer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up each child under rootView with ViewBindings.findChildViewById and builds the
     * binding only when all eight are found. On the first null it throws NullPointerException
     * rather than returning a partly filled binding.
     */
    @NonNull
    public static IncludeInteractionDialogBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a failed lookup it still identifies the
        // view that was not found.
        int id;
        // Labeled block: any failed check falls through to the break, which leaves the block and
        // reaches the throw below; only full success returns from inside.
        missingId: {
            id = DialogIds.iconImage;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage != null) {
                id = DialogIds.container;
                FrameLayout container = ViewBindings.findChildViewById(rootView, id);
                if (container != null) {
                    id = DialogIds.closeImage;
                    ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
                    if (closeImage != null) {
                        id = DialogIds.titleText;
                        TextView titleText = ViewBindings.findChildViewById(rootView, id);
                        if (titleText != null) {
                            id = DialogIds.positiveButton;
                            ButtonRedist positiveButton = ViewBindings.findChildViewById(rootView, id);
                            if (positiveButton != null) {
                                id = DialogIds.negativeButton;
                                ButtonRedist negativeButton = ViewBindings.findChildViewById(rootView, id);
                                if (negativeButton != null) {
                                    id = DialogIds.messageText;
                                    TextView messageText = ViewBindings.findChildViewById(rootView, id);
                                    if (messageText != null) {
                                        id = DialogIds.spacer;
                                        Space spacer = ViewBindings.findChildViewById(rootView, id);
                                        if (spacer != null) {
                                            // The cast assumes the layout root is a
                                            // ConstraintLayout; any other root type raises
                                            // ClassCastException here.
                                            return new IncludeInteractionDialogBinding((ConstraintLayout) rootView,
                                                    iconImage, container, closeImage, titleText, positiveButton,
                                                    negativeButton, messageText, spacer);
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
        // getResourceName turns the numeric id into its full resource name for the message. For
        // example, if messageText is absent, the first six lookups succeed, id equals
        // DialogIds.messageText, and that name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
