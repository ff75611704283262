/*
 * Installs a window-insets listener that passes each incoming inset set to a caller-supplied
 * action, together with the view's padding as it was when the listener was installed. The insets
 * are converted to the compat type first. The padding is read once in applyInitialPadding, so
 * every dispatch sees the same starting padding. If the view is not yet attached, the request for
 * insets waits for attachment through a one-shot attach listener.
 */
package app.insets;

import android.view.View;
import android.view.WindowInsets;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import kotlin.Unit;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

public final class InitialPaddingListener {
    public static final void applyInitialPadding(final View view, final Function3<? super View, ? super WindowInsetsCompat, ? super InitialPadding, Unit> action) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        Intrinsics.checkNotNullParameter(action, "action");
        // Read before the listener is set; the same captured value is passed on every later
        // dispatch, even after the action has changed the view's padding.
        final InitialPadding initialPadding = readInitialPadding(view);
        view.setOnApplyWindowInsetsListener((v, insets) -> dispatchInsets(action, initialPadding, v, insets));
        // An attached view asks for insets at once; otherwise the request is made when the view is
        // attached.
        if (ViewCompat.isAttachedToWindow(view)) {
            view.requestApplyInsets();
        } else {
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewDetachedFromWindow(View v) {
                    Intrinsics.checkNotNullParameter(v, "view");
                }

                @Override
                public void onViewAttachedToWindow(View v) {
                    Intrinsics.checkNotNullParameter(v, "view");
                    // Removes itself first, so the request runs on the first attachment only.
                    view.removeOnAttachStateChangeListener(this);
                    view.requestApplyInsets();
                }
            });
        }
    }

    private static final WindowInsets dispatchInsets(Function3 action, InitialPadding initialPadding, View view, WindowInsets windowInsets) {
        Intrinsics.checkNotNullParameter(action, "$action");
        Intrinsics.checkNotNullParameter(initialPadding, "$initialPadding");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(windowInsets, "insets");
        WindowInsetsCompat insetsCompat = WindowInsetsCompat.toWindowInsetsCompat(windowInsets);
        Intrinsics.checkNotNullExpressionValue(insetsCompat, "toWindowInsetsCompat(insets)");
        action.invoke(view, insetsCompat, initialPadding);
        // Returns the original insets unconsumed, whatever the action did.
        return windowInsets;
    }

    private static final InitialPadding readInitialPadding(View view) {
        return new InitialPadding(view.getPaddingStart(), view.getPaddingTop(), view.getPaddingEnd(), view.getPaddingBottom());
    }
}
