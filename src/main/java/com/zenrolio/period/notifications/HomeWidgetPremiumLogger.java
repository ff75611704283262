/*
 * A stateless singleton parameter block that records whether premium is active, as a boolean
 * "isPremiumActive" parameter.
 */
package com.zenrolio.period.notifications;

import analytics.params.ParamFactory;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.premium.PremiumChecker;

final class HomeWidgetPremiumLogger extends Lambda<Unit> implements Function1<ParamFactory, Unit> {
    /**
     * One shared instance serves every home-widget reschedule event, since the object holds no
     * state.
     */
    public static final HomeWidgetPremiumLogger INSTANCE = new HomeWidgetPremiumLogger();

    HomeWidgetPremiumLogger() {
        super(1);
    }

    /**
     * PremiumChecker is asked on each call rather than when the instance is created, so each event
     * logs the status at that moment.
     */
    public final void logPremiumActive(ParamFactory logEvent) {
        Intrinsics.checkNotNullParameter(logEvent, "$this$logEvent");
        logEvent.add(logEvent.boolParam("isPremiumActive", PremiumChecker.isPremiumActive()));
    }

    @Override
    public Unit invoke(ParamFactory paramFactory) {
        logPremiumActive(paramFactory);
        return Unit.INSTANCE;
    }
}
