/*
 * Supplies the parameters for the OvCntWidgetOnDateChangeDataUpdate event that
 * OvulationCountdownWidgetProvider logs on a daily-update broadcast: a single isPremiumActive
 * boolean taken from PremiumChecker at logging time rather than stored.
 */
package com.zenrolio.period.widget.countdown;

import analytics.params.ParamFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.premium.PremiumChecker;

final class OvulationDailyUpdateEventLogger extends Lambda<Unit> implements Function1<ParamFactory, Unit> {
    public static final OvulationDailyUpdateEventLogger INSTANCE = new OvulationDailyUpdateEventLogger();

    OvulationDailyUpdateEventLogger() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(ParamFactory paramFactory) {
        // Function1 entry point; it delegates to addParams and returns Unit.
        addParams(paramFactory);
        return Unit.INSTANCE;
    }

    public final void addParams(ParamFactory logEvent) {
        Intrinsics.checkNotNullParameter(logEvent, "$this$logEvent");
        logEvent.add(logEvent.boolParam("isPremiumActive", PremiumChecker.isPremiumActive()));
    }
}
