/*
 * Subclasses l5.a_2 with the given viewBinder function. Its d override returns the activity it
 * receives unchanged, and both entry points reject null arguments through Kotlin's null checks.
 */
package app.viewbinding;

import androidx.core.app.ComponentActivity;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityViewBindingProperty<A extends ComponentActivity, T extends j1.a_2> extends l5.a_2<A, T> {
    public ActivityViewBindingProperty(Function1<? super A, ? extends T> viewBinder) {
        super(viewBinder);
        Intrinsics.checkNotNullParameter(viewBinder, "viewBinder");
    }

    @Override
    protected A d(A thisRef) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        return thisRef;
    }
}
