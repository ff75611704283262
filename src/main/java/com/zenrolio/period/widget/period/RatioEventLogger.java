/*
 * Builds the parameters of the widget resize event. PeriodWidgetProvider.onAppWidgetOptionsChanged
 * creates one for each resize with the width-to-height ratio it computed, and logRatioEvent adds
 * that stored ratio and then isPremiumActive, which is read at call time.
 */
package com.zenrolio.period.widget.period;

import analytics.params.ParamFactory;

import app.premium.PremiumChecker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class RatioEventLogger extends Lambda implements Function1 {
    final float ratio;

    RatioEventLogger(float ratio) {
        super(1);
        this.ratio = ratio;
    }

    public final void logRatioEvent(ParamFactory logEvent) {
        Intrinsics.checkNotNullParameter(logEvent, "$this$logEvent");
        logEvent.add(logEvent.floatParam("ratio", this.ratio));
        logEvent.add(logEvent.boolParam("isPremiumActive", PremiumChecker.isPremiumActive()));
    }

    @Override
    public Object invoke(Object p1) {
        this.logRatioEvent((ParamFactory) p1);
        return Unit.INSTANCE;
    }
}
