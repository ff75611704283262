/*
 * Builds androidx lifecycle observers from Kotlin function callbacks, registers them on the given
 * Lifecycle and returns the same observer, so the caller can later pass it to removeObserver.
 * createObserver forwards all six events every time. createObserverWithDefaults swaps masked
 * parameters for the shared no-op functions and then calls createObserver. createOneShotObserver
 * runs only the first non-null callback whose event arrives. whenDestroyed, whenDestroyedOnce and
 * whenResumed are thin wrappers over these, and observeEvents forwards raw events with their
 * source through dispatchEvent.
 */
package com.zenrolio.androidx.lifecycle;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public final class Lifecycle {
    /**
     * All seven arguments must be non-null; the checks below throw before anything is registered.
     * Each event then calls its function with the owner for as long as the observer stays added.
     */
    public static final LifecycleObserver createObserver(androidx.lifecycle.Lifecycle lifecycle, Function1<? super LifecycleOwner, Unit> onCreate, Function1<? super LifecycleOwner, Unit> onResume, Function1<? super LifecycleOwner, Unit> onPause, Function1<? super LifecycleOwner, Unit> onStart, Function1<? super LifecycleOwner, Unit> onStop, Function1<? super LifecycleOwner, Unit> onDestroy) {
        Intrinsics.checkNotNullParameter(lifecycle, "<this>");
        Intrinsics.checkNotNullParameter(onCreate, "onCreate");
        Intrinsics.checkNotNullParameter(onResume, "onResume");
        Intrinsics.checkNotNullParameter(onPause, "onPause");
        Intrinsics.checkNotNullParameter(onStart, "onStart");
        Intrinsics.checkNotNullParameter(onStop, "onStop");
        Intrinsics.checkNotNullParameter(onDestroy, "onDestroy");
        DefaultLifecycleObserver observer = new DefaultLifecycleObserver() {
            @Override
            public void onCreate(LifecycleOwner owner) {
                Intrinsics.checkNotNullParameter(owner, "owner");
                onCreate.invoke(owner);
            }

            @Override
            public void onStart(LifecycleOwner owner) {
                Intrinsics.checkNotNullParameter(owner, "owner");
                onStart.invoke(owner);
            }

            @Override
            public void onResume(LifecycleOwner owner) {
                Intrinsics.checkNotNullParameter(owner, "owner");
                onResume.invoke(owner);
            }

            @Override
            public void onPause(LifecycleOwner owner) {
                Intrinsics.checkNotNullParameter(owner, "owner");
                onPause.invoke(owner);
            }

            @Override
            public void onStop(LifecycleOwner owner) {
                Intrinsics.checkNotNullParameter(owner, "owner");
                onStop.invoke(owner);
            }

            @Override
            public void onDestroy(LifecycleOwner owner) {
                Intrinsics.checkNotNullParameter(owner, "owner");
                onDestroy.invoke(owner);
            }
        };
        lifecycle.addObserver(observer);
        return observer;
    }

    // Substitutes a no-op callback for every parameter whose bit is set in the mask
    public static LifecycleObserver createObserverWithDefaults(androidx.lifecycle.Lifecycle lifecycle, Function1 onCreate, Function1 onResume, Function1 onPause, Function1 onStart, Function1 onStop, Function1 onDestroy, int mask, Object obj) {
        // Bits follow parameter order: 1 onCreate, 2 onResume, 4 onPause, 8 onStart, 16 onStop, 32
        // onDestroy. A null argument whose bit is clear reaches createObserver's null check and
        // throws, so every null argument needs its bit set. Example: mask 9 (8 + 1) replaces only
        // onCreate and onStart.
        if ((mask & 1) != 0) {
            onCreate = EmptyOnCreate.INSTANCE;
        }
        if ((mask & 2) != 0) {
            onResume = EmptyOnResume.INSTANCE;
        }
        if ((mask & 4) != 0) {
            onPause = EmptyOnPause.INSTANCE;
        }
        if ((mask & 8) != 0) {
            onStart = EmptyOnStart.INSTANCE;
        }
        if ((mask & 16) != 0) {
            onStop = EmptyOnStop.INSTANCE;
        }
        if ((mask & 32) != 0) {
            onDestroy = EmptyOnDestroy.INSTANCE;
        }
        return createObserver(lifecycle, onCreate, onResume, onPause, onStart, onStop, onDestroy);
    }

    // The observer removes itself before running the first callback that is set
    private static final LifecycleObserver createOneShotObserver(final androidx.lifecycle.Lifecycle lifecycle, final Function1<? super LifecycleOwner, Unit> onCreate, final Function1<? super LifecycleOwner, Unit> onResume, final Function1<? super LifecycleOwner, Unit> onPause, final Function1<? super LifecycleOwner, Unit> onStart, final Function1<? super LifecycleOwner, Unit> onStop, final Function1<? super LifecycleOwner, Unit> onDestroy) {
        // Events whose callback is null do nothing and leave the observer registered, so it keeps
        // waiting for the first event that has a callback.
        DefaultLifecycleObserver observer = new DefaultLifecycleObserver() {
            @Override
            public void onCreate(LifecycleOwner owner) {
                Intrinsics.checkNotNullParameter(owner, "owner");
                Function1<? super LifecycleOwner, Unit> callback = onCreate;
                if (callback != null) {
                    androidx.lifecycle.Lifecycle target = lifecycle;
                    // Removal comes before invoke, so the observer is already gone if the callback
                    // throws or sets off further lifecycle events, and it cannot run again.
                    target.removeObserver(this);
                    callback.invoke(owner);
                }
            }

            @Override
            public void onStart(LifecycleOwner owner) {
                Intrinsics.checkNotNullParameter(owner, "owner");
                Function1<? super LifecycleOwner, Unit> callback = onStart;
                if (callback != null) {
                    androidx.lifecycle.Lifecycle target = lifecycle;
                    target.removeObserver(this);
                    callback.invoke(owner);
                }
            }

            @Override
            public void onResume(LifecycleOwner owner) {
                Intrinsics.checkNotNullParameter(owner, "owner");
                Function1<? super LifecycleOwner, Unit> callback = onResume;
                if (callback != null) {
                    androidx.lifecycle.Lifecycle target = lifecycle;
                    target.removeObserver(this);
                    callback.invoke(owner);
                }
            }

            @Override
            public void onPause(LifecycleOwner owner) {
                Intrinsics.checkNotNullParameter(owner, "owner");
                Function1<? super LifecycleOwner, Unit> callback = onPause;
                if (callback != null) {
                    androidx.lifecycle.Lifecycle target = lifecycle;
                    target.removeObserver(this);
                    callback.invoke(owner);
                }
            }

            @Override
            public void onStop(LifecycleOwner owner) {
                Intrinsics.checkNotNullParameter(owner, "owner");
                Function1<? super LifecycleOwner, Unit> callback = onStop;
                if (callback != null) {
                    androidx.lifecycle.Lifecycle target = lifecycle;
                    target.removeObserver(this);
                    callback.invoke(owner);
                }
            }

            @Override
            public void onDestroy(LifecycleOwner owner) {
                Intrinsics.checkNotNullParameter(owner, "owner");
                Function1<? super LifecycleOwner, Unit> callback = onDestroy;
                if (callback != null) {
                    androidx.lifecycle.Lifecycle target = lifecycle;
                    target.removeObserver(this);
                    callback.invoke(owner);
                }
            }
        };
        lifecycle.addObserver(observer);
        return observer;
    }

    public static final LifecycleObserver whenDestroyed(androidx.lifecycle.Lifecycle lifecycle, Function1<? super LifecycleOwner, Unit> action) {
        Intrinsics.checkNotNullParameter(lifecycle, "<this>");
        Intrinsics.checkNotNullParameter(action, "action");
        // 31 is 1 + 2 + 4 + 8 + 16, so the first five callbacks become no-ops and only onDestroy
        // runs action. Nothing here removes the observer afterwards.
        return createObserverWithDefaults(lifecycle, null, null, null, null, null, action, 31, null);
    }

    public static final LifecycleObserver whenDestroyedOnce(androidx.lifecycle.Lifecycle lifecycle, Function1<? super LifecycleOwner, Unit> action) {
        Intrinsics.checkNotNullParameter(lifecycle, "<this>");
        Intrinsics.checkNotNullParameter(action, "action");
        // Only onDestroy is set, so earlier events pass with no effect and the first onDestroy
        // unregisters the observer before running action.
        return createOneShotObserver(lifecycle, null, null, null, null, null, action);
    }

    public static final LifecycleObserver whenResumed(androidx.lifecycle.Lifecycle lifecycle, Function1<? super LifecycleOwner, Unit> action) {
        Intrinsics.checkNotNullParameter(lifecycle, "<this>");
        Intrinsics.checkNotNullParameter(action, "action");
        // Only onResume is set: create and start pass with no effect, and the first onResume
        // unregisters the observer, so later resumes never run action.
        return createOneShotObserver(lifecycle, null, action, null, null, null, null);
    }

    public static final LifecycleObserver observeEvents(androidx.lifecycle.Lifecycle lifecycle, final Function2<? super LifecycleOwner, ? super androidx.lifecycle.Lifecycle.Event, Unit> action) {
        Intrinsics.checkNotNullParameter(lifecycle, "<this>");
        Intrinsics.checkNotNullParameter(action, "action");
        // Every event delivered to this observer, with the owner that sent it, goes to
        // dispatchEvent, and the observer is never removed here.
        LifecycleEventObserver observer = (lifecycleOwner, event) -> dispatchEvent(action, lifecycleOwner, event);
        lifecycle.addObserver(observer);
        return observer;
    }

    private static final void dispatchEvent(Function2 action, LifecycleOwner source, androidx.lifecycle.Lifecycle.Event event) {
        Intrinsics.checkNotNullParameter(action, "$action");
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(event, "event");
        // Runs only after all three arguments pass their null checks; action gets the same source
        // and event the observer received.
        action.invoke(source, event);
    }
}
