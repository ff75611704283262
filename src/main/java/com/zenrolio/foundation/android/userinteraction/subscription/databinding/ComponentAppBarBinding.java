/*
 * Binds the app bar layout. inflate builds the view tree from Layouts.component_app_bar, and bind
 * pulls the image, container and title views out of it by Ids constants into final fields. Lookups
 * run in a fixed order, and the first one that finds nothing ends binding with a
 * NullPointerException that names that id.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import subscription.Ids;
import subscription.Layouts;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.zenrolio.foundation.android.userinteraction.subscription.view.NoEmojiSupportTextView;

public final class ComponentAppBarBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final NoEmojiSupportTextView titleText;

    public ComponentAppBarBinding(@NonNull FrameLayout rootView, @NonNull ImageView iconImage,
            @NonNull FrameLayout container, @NonNull NoEmojiSupportTextView titleText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.container = container;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with attachToRoot set to false, so parent only supplies layout params, then adds
     * the view itself when attachToParent is true. parent must be non-null in that case, because
     * addView is called on it.
     */
    @NonNull
    public static ComponentAppBarBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(Layouts.component_app_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Field and id names differ here: iconImage is found by Ids.appBarImage and container by
     * Ids.appBarContainer. The root must be a FrameLayout, or the cast on return throws
     * ClassCastException.
     */
    @NonNull
    public static ComponentAppBarBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = Ids.appBarImage;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage != null) {
                id = Ids.appBarContainer;
                FrameLayout container = ViewBindings.findChildViewById(rootView, id);
                if (container != null) {
                    id = Ids.titleText;
                    NoEmojiSupportTextView titleText = ViewBindings.findChildViewById(rootView, id);
                    if (titleText != null) {
                        return new ComponentAppBarBinding((FrameLayout) rootView, iconImage, container, titleText);
                    }
                }
            }
            break missingId;
        }
        // If the container lookup fails, id still holds Ids.appBarContainer, so that resource name
        // appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
