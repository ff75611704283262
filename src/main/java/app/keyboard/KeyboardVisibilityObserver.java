/*
 * Reports the keyboard showing and hiding by checking, before each frame is drawn, whether the
 * content view's height changed. observe adds a PreDrawListener to the root view's tree observer
 * and hands the holder an action that removes it again.
 */
package app.keyboard;

import android.view.ViewTreeObserver;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class KeyboardVisibilityObserver {
    public static final KeyboardVisibilityObserver INSTANCE = new KeyboardVisibilityObserver();

    static final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
        private final Function1<KeyboardVisibilityEvent, Unit> listener;
        private int lastHeight;
        private final ObservableViewHolder viewHolder;

        public PreDrawListener(ObservableViewHolder viewHolder, Function1<? super KeyboardVisibilityEvent, Unit> listener) {
            Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
            Intrinsics.checkNotNullParameter(listener, "listener");
            this.viewHolder = viewHolder;
            this.listener = (Function1<KeyboardVisibilityEvent, Unit>) listener;
            // -1 marks that no height has been seen yet, so the first frame only records a height
            // and sends no event.
            this.lastHeight = -1;
        }

        private final boolean checkHeightChanged() {
            int height = this.viewHolder.getContentView().getHeight();
            if (height == this.lastHeight) {
                return false;
            }
            if (this.lastHeight != -1) {
                int top = this.viewHolder.getContentView().getTop();
                // Visible means the content is shorter than the space below its top inside the
                // root. For example, with root 2000 and top 100, a height of 1200 < 1900 counts as
                // visible, while a height of 1900 does not.
                this.listener.invoke(new KeyboardVisibilityEvent(height < this.viewHolder.getRootView().getHeight() - top, height, this.lastHeight));
            }
            this.lastHeight = height;
            return true;
        }

        // Skips drawing the frame in which the content height changed.
        @Override
        public boolean onPreDraw() {
            // The next pre-draw finds the height unchanged and returns true, so at most one frame
            // is dropped per change.
            return !checkHeightChanged();
        }
    }

    private KeyboardVisibilityObserver() {
    }

    public final void observe(ObservableViewHolder viewHolder, Function1<? super KeyboardVisibilityEvent, Unit> listener) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        Intrinsics.checkNotNullParameter(listener, "listener");
        PreDrawListener preDrawListener = new PreDrawListener(viewHolder, listener);
        viewHolder.getRootView().getViewTreeObserver().addOnPreDrawListener(preDrawListener);
        viewHolder.setUnregisterAction(new PreDrawUnregisterAction(viewHolder, preDrawListener));
    }
}
