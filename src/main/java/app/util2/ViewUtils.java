/*
 * Defers a runnable until a view has been laid out with a nonzero size, using a one-shot global
 * layout listener.
 */
package app.util2;

import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

public class ViewUtils {
    static void removeListener(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        removeLayoutListener(view, listener);
    }

    public static void runWhenLaidOut(View view, Runnable runnable) {
        // A GONE view only logs a warning, and the runnable is never run.
        if (view.getVisibility() == View.GONE) {
            Log.w("ViewUtils", "Attempting to register global layout observer on a GONE view");
        } else {
            view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself before running, so the runnable runs at most
                    // once; at zero size it requests another layout and waits for the next pass.
                    if ((view.getWidth()) > 0 && (view.getHeight() > 0)) {
                        ViewUtils.removeListener(view, this);
                        runnable.run();
                    } else {
                        view.requestLayout();
                    }
                }
            });
        }
    }

    private static void removeLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        view.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
    }
}
