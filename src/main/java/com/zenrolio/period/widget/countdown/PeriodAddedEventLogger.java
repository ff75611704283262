/*
 * Fills the parameters of the PCntWidgetAdd event that PeriodCountdownWidgetProvider logs when the
 * widget is enabled. The only value added is the isPremiumActive boolean, fetched from
 * PremiumChecker whenever the event is logged.
 */
package com.zenrolio.period.widget.countdown;

import analytics.params.ParamFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.premium.PremiumChecker;

final class PeriodAddedEventLogger extends Lambda<Unit> implements Function1<ParamFactory, Unit> {
    public static final PeriodAddedEventLogger INSTANCE = new PeriodAddedEventLogger();

    PeriodAddedEventLogger() {
        // Arity 1, because the function takes one ParamFactory.
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(ParamFactory paramFactory) {
        addParams(paramFactory);
        return Unit.INSTANCE;
    }

    public final void addParams(ParamFactory logEvent) {
        Intrinsics.checkNotNullParameter(logEvent, "$this$logEvent");
        logEvent.add(logEvent.boolParam("isPremiumActive", PremiumChecker.isPremiumActive()));
    }
}
