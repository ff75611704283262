/*
 * Base for banner ad-unit sets that turns in-house ads off for every subclass.
 */
package app.ads5;

import com.zenrolio.foundation.advertising.configuration.BannerAdUnitInfo;

public abstract class BaseBannerAdUnit extends BannerAdUnitInfo {
    @Override
    public boolean inHouseAdsEnabled() {
        return false;
    }
}
