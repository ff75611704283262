/*
 * Sets the Remote Config minimum fetch interval; handleConfiguration passes it as the settings
 * builder lambda.
 */
package app.remoteconfig.firebase;

import com.zenrolio.foundation.android.debug.DebugMenu;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import platform.AppLogger;
import app.remoteconfig.FetchRequest;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class SettingsConfigurator extends Lambda implements Function1 {

    final FetchRequest configuration;

    SettingsConfigurator(final FetchRequest configuration) {
        super(1);
        this.configuration = configuration;
    }

    public final void configure(final FirebaseRemoteConfigSettings.Builder builder) {
        long interval;
        if (!AppLogger.getInstance().isDebug() && !DebugMenu.unlocked) {
            // Release builds with the debug menu locked use the request's timeout in whole
            // seconds, truncated: 3600000 ms gives 3600, and 1500 ms gives 1.
            interval = TimeUnit.MILLISECONDS.toSeconds(configuration.getTimeoutMillis());
        } else {
            // debug builds and an unlocked debug menu fetch much more often
            interval = 10;
        }
        builder.setMinimumFetchIntervalInSeconds(interval);
    }

    @Override
    public Object invoke(final Object builder) {
        // Returning Unit satisfies the Kotlin function type that remoteConfigSettings takes.
        configure((FirebaseRemoteConfigSettings.Builder) builder);
        return Unit.INSTANCE;
    }
}
