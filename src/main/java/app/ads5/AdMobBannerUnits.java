/*
 * Supplies the fixed banner and leaderboard ad-unit IDs for the AdMob configuration, with in-house
 * ads kept off by the inherited BaseBannerAdUnit rule.
 */
package app.ads5;

public final class AdMobBannerUnits extends BaseBannerAdUnit {
    public static final Companion Companion = new Companion();

    @Override
    public String getAdMobMediatedBannerAdUnitId() {
        return "YOUR_BANNER_AD_UNIT_ID";
    }

    @Override
    public String getAdMobMediatedLeaderboardAdUnitId() {
        return "YOUR_LEADERBOARD_AD_UNIT_ID";
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
