/*
 * Adapts lifecycle events to the Kotlin two-argument function type that Lifecycle.observeEvents
 * expects. Each event goes, with the stored context and tracker, to
 * FirebaseTracker.updateCrashlyticsKeys.
 */
package app.analytics.firebase;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class LifecycleListener extends Lambda implements Function2 {

    final Context context;

    final FirebaseTracker tracker;

    LifecycleListener(final Context context, final FirebaseTracker tracker) {
        super(2);
        this.context = context;
        this.tracker = tracker;
    }

    public final void onStateChanged(final LifecycleOwner lifecycleOwner, final androidx.lifecycle.Lifecycle.Event event) {
        FirebaseTracker.updateCrashlyticsKeys(context, tracker, event);
    }

    @Override
    public Object invoke(final Object owner, final Object event) {
        // The owner is cast but not used further; only the event decides the keys.
        onStateChanged((LifecycleOwner) owner, (androidx.lifecycle.Lifecycle.Event) event);
        return Unit.INSTANCE;
    }
}
