/*
 * Supplies the FAQ main screen's enabled condition by returning FeatureFlags.isEnabled() on every
 * call, so the flag is read fresh each time instead of being captured once.
 */
package app.config;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import flags.FeatureFlags;

final class FeatureEnabledCheck extends Lambda<Boolean> implements Function0<Boolean> {

    public static final FeatureEnabledCheck INSTANCE = new FeatureEnabledCheck();

    FeatureEnabledCheck() {
        super(0);
    }

    @Override
    public final Boolean invoke() {
        return FeatureFlags.isEnabled();
    }
}
