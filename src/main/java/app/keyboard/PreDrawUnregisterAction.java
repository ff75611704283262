/*
 * Stored in the holder by observe. Invoking it removes that PreDrawListener from the root view's
 * tree observer, which stops keyboard events for that holder.
 */
package app.keyboard;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PreDrawUnregisterAction extends Lambda implements Function0 {
    final KeyboardVisibilityObserver.PreDrawListener $preDrawListener;
    final ObservableViewHolder $viewHolder;

    PreDrawUnregisterAction(ObservableViewHolder observableViewHolder, KeyboardVisibilityObserver.PreDrawListener preDrawListener) {
        super(0);
        this.$viewHolder = observableViewHolder;
        this.$preDrawListener = preDrawListener;
    }

    public final void unregister() {
        // Looks up the tree observer again at call time instead of keeping the one used when the
        // listener was added.
        this.$viewHolder.getRootView().getViewTreeObserver().removeOnPreDrawListener(this.$preDrawListener);
    }

    @Override
    public Object invoke() {
        unregister();
        return Unit.INSTANCE;
    }
}
