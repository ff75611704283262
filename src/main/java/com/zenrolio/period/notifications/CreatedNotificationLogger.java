/*
 * Adds the text of a shown notification as a "created" string parameter to an analytics event. It
 * is the parameter block that ScheduledNotificationReceiver passes to AnalyticsLogger.logEvent.
 */
package com.zenrolio.period.notifications;

import analytics.params.ParamFactory;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class CreatedNotificationLogger extends Lambda<Unit> implements Function1<ParamFactory, Unit> {
    final ScheduledNotificationDetails details;

    CreatedNotificationLogger(ScheduledNotificationDetails details) {
        super(1);
        this.details = details;
    }

    /**
     * A null log text is written as an empty string, so every event built here carries the
     * "created" parameter.
     */
    public final void logCreated(ParamFactory logEvent) {
        Intrinsics.checkNotNullParameter(logEvent, "$this$logEvent");
        String logText = this.details.getLogText();
        if (logText == null) {
            logText = "";
        }
        logEvent.add(logEvent.stringParam("created", logText));
    }

    @Override
    public Unit invoke(ParamFactory paramFactory) {
        logCreated(paramFactory);
        return Unit.INSTANCE;
    }
}
