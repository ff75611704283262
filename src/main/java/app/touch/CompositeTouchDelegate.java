/*
 * TouchDelegate that hands each touch event to a list of child delegates instead of handling a
 * region of its own; the empty Rect given to the superclass covers no area. Each child sees the
 * event at its original coordinates, every child is called even after one consumes the event, and
 * the result is true if any child returned true.
 */
package app.touch;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CompositeTouchDelegate extends TouchDelegate {
    private final List<TouchDelegate> delegates;

    public CompositeTouchDelegate(View delegateView) {
        super(new Rect(), delegateView);
        this.delegates = new ArrayList<>();
    }

    /**
     * Delegates are called in the order they were added, and a delegate added twice is called
     * twice.
     */
    public final boolean addDelegate(TouchDelegate delegate) {
        return this.delegates.add(delegate);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float originalX = event.getX();
        float originalY = event.getY();
        Iterator<TouchDelegate> iterator = this.delegates.iterator();
        boolean consumed = false;
        do {
            // With no delegates, or before any has consumed the event, this returns false.
            if (!iterator.hasNext()) return consumed;
            TouchDelegate delegate = iterator.next();
            // every delegate gets the original coordinates, whatever the previous one did to the event
            event.setLocation(originalX, originalY);
            // The child is called before the OR with the earlier result, so later delegates still
            // run after one has returned true.
            consumed = delegate.onTouchEvent(event) || consumed;
        } while (true);
    }
}
