/*
 * Provides one shared Kotlin function of a LifecycleOwner that checks its argument is non-null and
 * does nothing else.
 */
package com.zenrolio.androidx.lifecycle;

import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * No-op onPause. createObserverWithDefaults uses this single shared instance when mask bit 4 is set.
 */
final class EmptyOnPause extends Lambda<Unit> implements Function1<LifecycleOwner, Unit> {
    public static final EmptyOnPause INSTANCE = new EmptyOnPause();

    EmptyOnPause() {
        // Arity 1 matches Function1's single LifecycleOwner argument.
        super(1);
    }

    @Override
    public Unit invoke(LifecycleOwner lifecycleOwner) {
        run(lifecycleOwner);
        return Unit.INSTANCE;
    }

    /**
     * Throws when given null; otherwise returns with no effect, and invoke then answers
     * Unit.INSTANCE.
     */
    public final void run(LifecycleOwner it) {
        Intrinsics.checkNotNullParameter(it, "it");
    }
}
