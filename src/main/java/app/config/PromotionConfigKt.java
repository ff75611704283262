/*
 * Creates the features promotion config listing two features, dark mode and cycle regularity
 * analysis. Each feature has an icon, a title and a description resource, plus a false flag.
 */
package app.config;

import com.brc.PeriodTrackerDiary.R;
import com.zenrolio.foundation.android.userinteraction.promotion.config.Feature;
import com.zenrolio.foundation.android.userinteraction.promotion.config.FeaturesPromotionConfig;

import java.util.List;

import kotlin.collections.CollectionsKt;

import theme.AppTheme;

public final class PromotionConfigKt {

    public static final FeaturesPromotionConfig createPromotionConfig() {
        AppTheme.Companion companion = AppTheme.Companion;
        // The current theme supplies both the dark flag and the theme resource id, so the
        // promotion screen matches the theme active when this runs.
        boolean isDarkTheme = companion.getCurrent().isDarkTheme();
        int themeResId = companion.getCurrent().getThemeResId();
        List listOf = CollectionsKt.listOf(new Feature[]{new Feature(R.drawable.ic_promotion_features_dark_mode, R.string.promotion_features_dark_mode_title, R.string.promotion_features_dark_mode_description, false), new Feature(R.drawable.ic_promotion_features_cycle_regularity_analysis, R.string.promotion_features_cycle_regularity_analysis_title, R.string.promotion_features_cycle_regularity_analysis_description, false)});
        return new FeaturesPromotionConfig(R.string.app_name, null, listOf, 0, themeResId, isDarkTheme, false, false, 1, 10, null);
    }
}
