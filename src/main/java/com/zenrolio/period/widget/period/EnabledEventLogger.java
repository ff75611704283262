/*
 * Builds the parameters of the widget add event that PeriodWidgetProvider.onEnabled logs after
 * updates are scheduled. The shared INSTANCE carries no state: invoke casts its argument to
 * ParamFactory and adds only isPremiumActive, read from PremiumChecker at call time.
 */
package com.zenrolio.period.widget.period;

import analytics.params.ParamFactory;

import app.premium.PremiumChecker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class EnabledEventLogger extends Lambda implements Function1 {
    public static final EnabledEventLogger INSTANCE = new EnabledEventLogger();

    EnabledEventLogger() {
        super(1);
    }

    public final void logPremiumStatus(ParamFactory logEvent) {
        Intrinsics.checkNotNullParameter(logEvent, "$this$logEvent");
        logEvent.add(logEvent.boolParam("isPremiumActive", PremiumChecker.isPremiumActive()));
    }

    @Override
    public Object invoke(Object p1) {
        this.logPremiumStatus((ParamFactory) p1);
        return Unit.INSTANCE;
    }
}
