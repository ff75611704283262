/*
 * Builds the AdMob ad configuration on the AdMobBannerUnits IDs and turns the ad logger on.
 */
package app.ads5;

import com.zenrolio.foundation.advertising.admob.configuration.AdMobAdConfiguration;

public final class PeriodAdMobConfiguration extends AdMobAdConfiguration {
    public PeriodAdMobConfiguration() {
        super(new AdMobBannerUnits());
    }

    @Override
    public boolean isAdLoggerEnabled() {
        return true;
    }
}
