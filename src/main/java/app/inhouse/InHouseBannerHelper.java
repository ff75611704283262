/*
 * Static fallbacks for a BannerConfiguration. Two of them return constants whatever the argument.
 * The third reads five resource ids from the style the configuration names, so a configuration
 * that overrides getSubscriptionBannerStyle changes the look as well. The style is resolved
 * through the application instance, so no activity theme takes part.
 */
package app.inhouse;

import android.content.res.TypedArray;

import com.brc.PeriodTrackerDiary.R;
import com.zenrolio.foundation.android.ApplicationDelegateBase;

/**
 * Default answers of a banner configuration: no delay, the in-house subscription banner style,
 * and the look read from the configuration's style (the in-house defaults where it sets nothing).
 */
public final class InHouseBannerHelper {

    private InHouseBannerHelper() {
    }

    public static boolean shouldDelayBeforeLoading(BannerConfiguration configuration) {
        return false;
    }

    public static int getSubscriptionBannerStyle(BannerConfiguration configuration) {
        return R.style.Theme_InHouseSubscriptionBanner;
    }

    public static UpgradeBannerConfiguration getUpgradeBannerConfiguration(BannerConfiguration configuration) {
        // With a style resource id, obtainStyledAttributes reads the attributes that style
        // defines.
        TypedArray style = ApplicationDelegateBase.getInstance().obtainStyledAttributes(
                configuration.getSubscriptionBannerStyle(), R.styleable.InHouseSubscriptionBanner);
        try {
            // The five ids are all ints and must follow the constructor's order: background, icon,
            // text colour, button text colour, button background colour. A swap would still
            // compile.
            return new UpgradeBannerConfiguration(
                    style.getResourceId(R.styleable.InHouseSubscriptionBanner_inHouseBannerBackground, R.drawable.in_house_subscription_banner_background),
                    style.getResourceId(R.styleable.InHouseSubscriptionBanner_inHouseBannerIcon, R.drawable.in_house_subscription_banner_icon),
                    style.getResourceId(R.styleable.InHouseSubscriptionBanner_inHouseBannerTextColor, R.color.in_house_subscription_text),
                    style.getResourceId(R.styleable.InHouseSubscriptionBanner_inHouseBannerButtonTextColor, R.color.in_house_subscription_button_text),
                    style.getResourceId(R.styleable.InHouseSubscriptionBanner_inHouseBannerButtonBackgroundColor, R.color.in_house_subscription_button));
        } finally {
            // Recycled in finally, so the TypedArray is released even if reading throws; the built
            // configuration holds only ints, so nothing reads the array afterwards.
            style.recycle();
        }
    }
}
