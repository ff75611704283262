/*
 * A single-argument Kotlin function object that registers the fallback value "default" for the
 * four remote config keys. PeriodCalendarRemoteConfig passes INSTANCE to setDefaults.
 */
package com.zenrolio.period.config;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.remoteconfig.ConfigDefaults;

final class DefaultsInitializer extends Lambda implements Function1 {
    public static final DefaultsInitializer INSTANCE = new DefaultsInitializer();

    DefaultsInitializer() {
        super(1);
    }

    public final void defineDefaults(ConfigDefaults defaults) {
        Intrinsics.checkNotNullParameter(defaults, "$this$defaults");
        // These keys and the "default" value match those read in PeriodCalendarRemoteConfig, so a
        // new key has to be added there too.
        defaults.addDefault(defaults.createDefault("subscription_screen", "default"));
        defaults.addDefault(defaults.createDefault("black_friday_old", "default"));
        defaults.addDefault(defaults.createDefault("black_friday_new", "default"));
        defaults.addDefault(defaults.createDefault("tutorial", "default"));
    }

    public Object invoke(Object obj) {
        defineDefaults((ConfigDefaults) obj);
        return Unit.INSTANCE;
    }
}
