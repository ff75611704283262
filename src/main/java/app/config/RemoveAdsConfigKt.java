/*
 * Builds the remove-ads pop-up config from the rewarded ad unit id, the image and text resources,
 * the current app theme plus the no-internet dialog theme, and a playground bound to
 * AdsComponentsFactory with a light theme. Unlocking is enabled, and the dark flag is set. The
 * theme is read at call time, so a later switch needs a freshly built config.
 */
package app.config;

import com.brc.PeriodTrackerDiary.R;
import com.zenrolio.foundation.android.rewardedad.RemoveAdsPopUpConfig;

import theme.AppTheme;

import app.ads5.AdsComponentsFactory;

public final class RemoveAdsConfigKt {

    public static final RemoveAdsPopUpConfig createRemoveAdsPopUpConfig() {
        RemoveAdsPopUpConfig.Builder builder = new RemoveAdsPopUpConfig.Builder("ca-app-pub-0000000000000000/0000000000").setImage(R.drawable.reward_image).setTitle(R.string.rewarded_ads_title).setDescription(R.string.rewarded_ads_description).setCancelText(R.string.rewarded_ads_cancel).setUnlockText(R.string.rewarded_ads_unlock_full);
        AppTheme.Companion companion = AppTheme.Companion;
        return builder.setThemes(companion.getCurrent().getThemeResId(), R.style.Theme_Dialog_NoInternet_App).setPlayground(AdsComponentsFactory.class, R.style.Theme_Playground_Light).setUnlockEnabled(true).setDarkTheme(companion.getCurrent().isDarkTheme()).build();
    }
}
