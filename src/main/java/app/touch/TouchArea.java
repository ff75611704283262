/*
 * Adds nothing to the platform TouchDelegate; the bounds are in the parent's coordinates and only
 * take effect once the parent is handed this delegate through setTouchDelegate.
 */
package app.touch;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

/**
 * Passes touches inside an enlarged area of the parent on to one child view.
 */
public final class TouchArea extends TouchDelegate {
    public TouchArea(Rect bounds, View delegateView) {
        super(bounds, delegateView);
    }
}
