/*
 * Records, as an "unknown action" string parameter, the action of a broadcast that the older
 * receiver did not match.
 */
package com.zenrolio.period.notifications;

import android.content.Intent;

import analytics.params.ParamFactory;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class UnknownActionLogger extends Lambda<Unit> implements Function1<ParamFactory, Unit> {
    final Intent intent;

    UnknownActionLogger(Intent intent) {
        super(1);
        this.intent = intent;
    }

    /**
     * Reads the intent's own action, not the "action" extra that the receiver switches on. A null
     * action is logged as "empty".
     */
    public final void logUnknownAction(ParamFactory logEvent) {
        Intrinsics.checkNotNullParameter(logEvent, "$this$logEvent");
        String action = this.intent.getAction();
        if (action == null) {
            action = "empty";
        }
        logEvent.add(logEvent.stringParam("unknown action", action));
    }

    @Override
    public Unit invoke(ParamFactory paramFactory) {
        // Forwards to logUnknownAction and returns Unit, so the receiver can pass this object as
        // the event's parameter function.
        logUnknownAction(paramFactory);
        return Unit.INSTANCE;
    }
}
