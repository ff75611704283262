/*
 * Adds a deleted notification's id as an integer "deleted" parameter to an analytics event; invoke
 * only forwards to logDeleted.
 */
package com.zenrolio.period.notifications;

import analytics.params.ParamFactory;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DeletedNotificationLogger extends Lambda<Unit> implements Function1<ParamFactory, Unit> {
    /**
     * Comes from the delete intent's "notificationId" extra; the receiver passes -1 when that
     * extra is missing, and -1 is then logged as is.
     */
    final int notificationId;

    DeletedNotificationLogger(int notificationId) {
        super(1);
        this.notificationId = notificationId;
    }

    public final void logDeleted(ParamFactory logEvent) {
        Intrinsics.checkNotNullParameter(logEvent, "$this$logEvent");
        logEvent.add(logEvent.intParam("deleted", this.notificationId));
    }

    @Override
    public Unit invoke(ParamFactory paramFactory) {
        logDeleted(paramFactory);
        return Unit.INSTANCE;
    }
}
