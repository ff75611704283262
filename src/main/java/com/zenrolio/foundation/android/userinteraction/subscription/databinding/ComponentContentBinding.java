/*
 * Binds a layout whose root is a BottomFadingEdgeScrollView holding two FrameLayout containers,
 * found by Ids.firstContainer and then by Ids.secondContainer. Only bind is offered, so callers
 * supply a root that is already inflated.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import subscription.Ids;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.zenrolio.foundation.android.userinteraction.component.BottomFadingEdgeScrollView;

public final class ComponentContentBinding implements ViewBinding {
    @NonNull
    public final BottomFadingEdgeScrollView rootView;

    @NonNull
    public final FrameLayout firstContainer;

    @NonNull
    public final FrameLayout secondContainer;

    public ComponentContentBinding(@NonNull BottomFadingEdgeScrollView rootView,
            @NonNull FrameLayout firstContainer, @NonNull FrameLayout secondContainer) {
        this.rootView = rootView;
        this.firstContainer = firstContainer;
        this.secondContainer = secondContainer;
    }

    @Override
    @NonNull
    public BottomFadingEdgeScrollView getRoot() {
        return rootView;
    }

    /**
     * Returns a binding only when both containers are found under the root. Otherwise it throws
     * NullPointerException naming the first absent id; for example, it names secondContainer when
     * only the first container exists.
     */
    @NonNull
    public static ComponentContentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = Ids.firstContainer;
            FrameLayout firstContainer = ViewBindings.findChildViewById(rootView, id);
            if (firstContainer != null) {
                id = Ids.secondContainer;
                FrameLayout secondContainer = ViewBindings.findChildViewById(rootView, id);
                if (secondContainer != null) {
                    // The root must be a BottomFadingEdgeScrollView, or this cast fails with
                    // ClassCastException.
                    return new ComponentContentBinding((BottomFadingEdgeScrollView) rootView, firstContainer,
                            secondContainer);
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
