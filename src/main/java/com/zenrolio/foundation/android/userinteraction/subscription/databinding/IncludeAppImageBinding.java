/*
 * Binds a layout with a LinearLayout root holding an image and two texts. inflate builds the tree
 * from Layouts.include_app_image, and bind finds the children by Ids constants in order, failing
 * with a NullPointerException that names the first id it cannot find.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import subscription.Ids;
import subscription.Layouts;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.zenrolio.foundation.android.userinteraction.subscription.view.NoEmojiSupportTextView;

public final class IncludeAppImageBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView iconImage;

    /**
     * Found by Ids.appImageText.
     */
    @NonNull
    public final NoEmojiSupportTextView titleText;

    /**
     * Found by Ids.titleText, so the field named titleText and the id named titleText refer to
     * different views.
     */
    @NonNull
    public final NoEmojiSupportTextView subtitleText;

    public IncludeAppImageBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconImage,
            @NonNull NoEmojiSupportTextView titleText, @NonNull NoEmojiSupportTextView subtitleText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * attachToRoot is passed as false so that parent only supplies layout params; the view is
     * added explicitly when attachToParent is true, and in that case parent must not be null.
     */
    @NonNull
    public static IncludeAppImageBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(Layouts.include_app_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks iconImage, then appImageText, then titleText, and stops at the first that
     * findChildViewById reports as null.
     */
    @NonNull
    public static IncludeAppImageBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = Ids.iconImage;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage != null) {
                id = Ids.appImageText;
                NoEmojiSupportTextView titleText = ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    id = Ids.titleText;
                    NoEmojiSupportTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                    if (subtitleText != null) {
                        // The cast requires a LinearLayout root and otherwise throws
                        // ClassCastException.
                        return new IncludeAppImageBinding((LinearLayout) rootView, iconImage, titleText, subtitleText);
                    }
                }
            }
            break missingId;
        }
        // id names the failed lookup; for example, a layout lacking the subtitle view leaves id as
        // Ids.titleText.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
