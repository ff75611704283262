/*
 * Builds the parameters of the widget data update event. UpdateWidgetService.onHandleWork logs it
 * for each widget id whose settings and cycles are present. invoke casts its argument to
 * ParamFactory, and logSettingsEvent adds isPremiumActive plus whether the captured settings name
 * a language.
 */
package com.zenrolio.period.widget.period;

import analytics.params.ParamFactory;

import app.premium.PremiumChecker;

import com.zenrolio.period.widget.model.Settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SettingsEventLogger extends Lambda implements Function1 {
    final Settings settings;

    SettingsEventLogger(Settings settings) {
        super(1);

        this.settings = settings;
    }

    public final void logSettingsEvent(ParamFactory logEvent) {
        Intrinsics.checkNotNullParameter(logEvent, "$this$logEvent");
        logEvent.add(logEvent.boolParam("isPremiumActive", PremiumChecker.isPremiumActive()));
        // True for any selected language of length one or more.
        logEvent.add(logEvent.boolParam("hasOverriddenLocale", this.settings.getSelectedLanguage().length() > 0));
    }

    @Override
    public Object invoke(Object p1) {
        this.logSettingsEvent((ParamFactory) p1);
        return Unit.INSTANCE;
    }
}
