/*
 * A static fallback for IAdConfiguration callers; the argument is never read, so the answer is
 * always false.
 */
package app.adsettings;

import com.zenrolio.foundation.advertising.settings.IAdConfiguration;

/**
 * Default answers of an ad configuration: the ad logger stays off unless a configuration turns it
 * on.
 */
public final class AdConfigurationDefaults {

    private AdConfigurationDefaults() {
    }

    public static boolean isAdLoggerEnabled(IAdConfiguration configuration) {
        return false;
    }
}
