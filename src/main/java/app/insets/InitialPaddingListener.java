package app.insets;

import android.view.View;
import android.view.WindowInsets;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import kg.f0_2;

import vg.q_2;

import wg.s_2;

public final class InitialPaddingListener {
    /**
     * Padding is captured once, before the listener is set, so every insets pass gets the original
     * values. This keeps repeated passes from adding padding on top of padding.
     */
    public static final void applyInitialPadding(final View view, final q_2<? super View, ? super WindowInsetsCompat, ? super InitialPadding, f0_2> action) {
        s_2.f(view, "<this>");
        s_2.f(action, "action");
        final InitialPadding initialPadding = readInitialPadding(view);
        view.setOnApplyWindowInsetsListener((v, insets) -> dispatchInsets(action, initialPadding, v, insets));
        // Insets are only dispatched to attached views. An unattached view waits for attachment
        // before it asks for insets.
        if (ViewCompat.isAttachedToWindow(view)) {
            view.requestApplyInsets();
        } else {
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewDetachedFromWindow(View v) {
                    s_2.f(v, "view");
                }

                @Override
                public void onViewAttachedToWindow(View v) {
                    s_2.f(v, "view");
                    // Removes itself so the request is made only on the first attach.
                    view.removeOnAttachStateChangeListener(this);
                    view.requestApplyInsets();
                }
            });
        }
    }

    private static final WindowInsets dispatchInsets(q_2 action, InitialPadding initialPadding, View view, WindowInsets windowInsets) {
        s_2.f(action, "$action");
        s_2.f(initialPadding, "$initialPadding");
        s_2.f(view, "view");
        s_2.f(windowInsets, "insets");
        WindowInsetsCompat insetsCompat = WindowInsetsCompat.toWindowInsetsCompat(windowInsets);
        s_2.e(insetsCompat, "toWindowInsetsCompat(insets)");
        action.invoke(view, insetsCompat, initialPadding);
        // Returns the insets unchanged, which leaves them available to children.
        return windowInsets;
    }

    private static final InitialPadding readInitialPadding(View view) {
        return new InitialPadding(view.getPaddingStart(), view.getPaddingTop(), view.getPaddingEnd(), view.getPaddingBottom());
    }
}
