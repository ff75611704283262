/*
 * Adds the parameters for the PCntWidgetRemove event logged when the last period widget is
 * removed. The only parameter is isPremiumActive, a boolean from PremiumChecker that is evaluated
 * each time the event is built.
 */
package com.zenrolio.period.widget.countdown;

import analytics.params.ParamFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.premium.PremiumChecker;

final class PeriodRemovedEventLogger extends Lambda<Unit> implements Function1<ParamFactory, Unit> {
    public static final PeriodRemovedEventLogger INSTANCE = new PeriodRemovedEventLogger();

    PeriodRemovedEventLogger() {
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
