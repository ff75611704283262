/*
 * Adds the preference flag read by the older receiver as a boolean "wasAppLaunched" parameter to
 * its "NotificationReceiveOld" event.
 */
package com.zenrolio.period.notifications;

import analytics.params.ParamFactory;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class WasAppLaunchedLogger extends Lambda<Unit> implements Function1<ParamFactory, Unit> {
    /**
     * Captured at construction, so the event logs the value the receiver read before deciding
     * whether to continue.
     */
    final boolean wasAppLaunched;

    WasAppLaunchedLogger(boolean wasAppLaunched) {
        super(1);
        this.wasAppLaunched = wasAppLaunched;
    }

    public final void logWasAppLaunched(ParamFactory logEvent) {
        Intrinsics.checkNotNullParameter(logEvent, "$this$logEvent");
        logEvent.add(logEvent.boolParam("wasAppLaunched", this.wasAppLaunched));
    }

    @Override
    public Unit invoke(ParamFactory paramFactory) {
        // Forwards to logWasAppLaunched and returns Unit for use as a one-argument function.
        logWasAppLaunched(paramFactory);
        return Unit.INSTANCE;
    }
}
