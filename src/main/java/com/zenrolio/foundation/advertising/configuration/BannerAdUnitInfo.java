/*
 * Each app subclasses it to supply its two mediated ids. Both switches return true unless a
 * subclass overrides them to opt out.
 */
package com.zenrolio.foundation.advertising.configuration;

/**
 * The app's banner ad unit ids, and whether in-house ads and AdMob mediation take part.
 */
public abstract class BannerAdUnitInfo {

    public abstract String getAdMobMediatedBannerAdUnitId();

    public abstract String getAdMobMediatedLeaderboardAdUnitId();

    public boolean inHouseAdsEnabled() {
        return true;
    }

    public boolean supportsAdmobMediation() {
        return true;
    }
}
