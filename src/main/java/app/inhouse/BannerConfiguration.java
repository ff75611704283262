/*
 * InHouseBannerHelper offers default answers for these methods, and its
 * getUpgradeBannerConfiguration calls back into getSubscriptionBannerStyle.
 */
package app.inhouse;

/**
 * How the in-house banner looks and behaves: the style of the subscription banner, the look it
 * takes from that style, and whether a shown in-house banner reports itself loaded only after a
 * delay.
 */
public interface BannerConfiguration {

    boolean shouldDelayBeforeLoading();

    UpgradeBannerConfiguration getUpgradeBannerConfiguration();

    int getSubscriptionBannerStyle();
}
