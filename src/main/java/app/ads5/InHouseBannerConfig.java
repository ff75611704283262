/*
 * Answers each BannerConfiguration query by passing itself to the matching static
 * InHouseBannerHelper method, so the rules live in the helper and this class holds no state.
 */
package app.ads5;

import app.inhouse.BannerConfiguration;
import app.inhouse.InHouseBannerHelper;
import app.inhouse.UpgradeBannerConfiguration;

public final class InHouseBannerConfig implements BannerConfiguration {
    @Override
    public boolean shouldDelayBeforeLoading() {
        return InHouseBannerHelper.shouldDelayBeforeLoading(this);
    }

    @Override
    public UpgradeBannerConfiguration getUpgradeBannerConfiguration() {
        return InHouseBannerHelper.getUpgradeBannerConfiguration(this);
    }

    @Override
    public int getSubscriptionBannerStyle() {
        return InHouseBannerHelper.getSubscriptionBannerStyle(this);
    }
}
