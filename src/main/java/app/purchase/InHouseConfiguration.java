package app.purchase;

import android.app.Activity;

import kotlin.jvm.internal.Intrinsics;

public interface InHouseConfiguration {
    void showInterstitial(Activity activity, String placement);
    boolean isInterstitialReady();

    void showRewardedVideo(Activity activity, String placement);
    boolean isRewardedReady();

    /**
     * The in-house banner offers the subscription while premium is not owned.
     */
    default boolean isSubscriptionBannerEnabled() {
        return !app.premium.PremiumChecker.isPremiumActive();
    }

    /**
     * The in-house banner offers removing ads for a rewarded video while one is ready.
     */
    default boolean isRemoveAdsBannerEnabled() {
        return isRewardedReady();
    }

    /**
     * Default bodies for the show methods. They only check their arguments for null and have no
     * other effect.
     */
    public static final class InHouseConfigurationDefaults {
        public static void showInterstitialDefault(InHouseConfiguration caller, Activity activity, String placement) {
            Intrinsics.checkNotNullParameter(activity, "act"+
                    "ivity");
            Intrinsics.checkNotNullParameter(placement, "placement");
        }

        public static void showRewardedVideoDefault(InHouseConfiguration caller, Activity activity, String placement) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(placement, "placement");
        }
    }
}
