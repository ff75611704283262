/*
 * Catalogue of the apps that can be promoted: each constant pairs a CrossPromotionApp with the
 * banner resources used to draw its promotion. fromAppId maps an app id back to a constant, which
 * lets callers tell whether the app picked for promotion is the running app. Colors are held as
 * resource ids, and several constants share the same color resources.
 */
package com.zenrolio.foundation.advertising.inhouse;

import promotion.CrossPromotionApp;

public enum InHouseApp {

    /**
     * Each PromotionBanner takes, in order, the left image drawable, the background color, the
     * text color and the install color.
     */
    CALCU(
            CrossPromotionApp.CALCU,
            new PromotionBanner(
                    R.drawable.ic_cross_promotion_banner_calcu_bg,
                    R.color.in_house_gray_background_color,
                    R.color.in_house_white_text_color,
                    R.color.in_house_blue_text_color)),

    FRACTION(
            CrossPromotionApp.FRACTION,
            new PromotionBanner(
                    R.drawable.ic_cross_promotion_banner_fraction_bg,
                    R.color.in_house_gray_background_color,
                    R.color.in_house_white_text_color,
                    R.color.in_house_blue_text_color)),

    CALC_PLUS(
            CrossPromotionApp.CALC_PLUS,
            new PromotionBanner(
                    R.drawable.ic_cross_promotion_banner_calcplus_bg,
                    R.color.in_house_gray_background_color,
                    R.color.in_house_white_text_color,
                    R.color.in_house_blue_text_color)),

    CURRENCY_CONVERTER(
            CrossPromotionApp.CURRENCY_CONVERTER,
            new PromotionBanner(
                    R.drawable.ic_cross_promotion_banner_converter_bg,
                    R.color.in_house_gray_background_color,
                    R.color.in_house_white_text_color,
                    R.color.in_house_blue_text_color)),

    /**
     * Unlike the entries before it, this one uses a separate mirror text color as its install
     * color.
     */
    MIRROR(
            CrossPromotionApp.MIRROR,
            new PromotionBanner(
                    R.drawable.ic_cross_promotion_banner_mirror_bg,
                    R.color.in_house_gray_background_color,
                    R.color.in_house_white_text_color,
                    R.color.in_house_mirror_text_color)),

    /**
     * First entry with its own background color instead of the shared gray.
     */
    PERIOD_CALENDAR(
            CrossPromotionApp.PERIOD_CALENDAR,
            new PromotionBanner(
                    R.drawable.ic_cross_promotion_banner_period_bg,
                    R.color.in_house_period_background_color,
                    R.color.in_house_white_text_color,
                    R.color.in_house_period_text_color)),

    FLASHLIGHT(
            CrossPromotionApp.FLASHLIGHT,
            new PromotionBanner(
                    R.drawable.ic_cross_promotion_banner_flashlight_bg,
                    R.color.in_house_flashlight_background_color,
                    R.color.in_house_white_text_color,
                    R.color.in_house_blue_text_color)),

    TIMER(
            CrossPromotionApp.TIMER,
            new PromotionBanner(
                    R.drawable.ic_cross_promotion_banner_timer_bg,
                    R.color.in_house_timer_background_color,
                    R.color.in_house_white_text_color,
                    R.color.in_house_blue_text_color)),

    /**
     * Background, text and install colors are all specific to this entry.
     */
    EGG_TIMER(
            CrossPromotionApp.EGG_TIMER,
            new PromotionBanner(
                    R.drawable.ic_cross_promotion_banner_egg_timer_bg,
                    R.color.in_house_egg_timer_background_color,
                    R.color.in_house_egg_timer_text_color,
                    R.color.in_house_egg_timer_second_text_color)),

    STEAK_TIMER(
            CrossPromotionApp.STEAK_TIMER,
            new PromotionBanner(
                    R.drawable.ic_cross_promotion_banner_steak_timer_bg,
                    R.color.in_house_steak_timer_background_color,
                    R.color.in_house_steak_timer_text_color,
                    R.color.in_house_steak_timer_second_text_color)),

    /**
     * Reuses the timer background and the mirror text color rather than having resources of its
     * own.
     */
    MAGNIFIER(
            CrossPromotionApp.MAGNIFIER,    
            new PromotionBanner(
                    R.drawable.ic_cross_promotion_banner_magnifier_bg,
                    R.color.in_house_timer_background_color,
                    R.color.in_house_white_text_color,
                    R.color.in_house_mirror_text_color)),

    SOUND_RECORDER(
            CrossPromotionApp.SOUND_RECORDER,
            new PromotionBanner(
                    R.drawable.ic_cross_promotion_banner_sr_bg,
                    R.color.in_house_sr_background_color,
                    R.color.in_house_sr_text_color,
                    R.color.in_house_sr_second_text_color)),

    PDF_SCANNER(
            CrossPromotionApp.PDF_SCANNER,
            new PromotionBanner(
                    R.drawable.ic_cross_promotion_banner_pdfscanner_bg,
                    R.color.in_house_pdfscanner_background_color,
                    R.color.in_house_white_text_color,
                    R.color.in_house_pdfscanner_text_color)),

    /**
     * Text and install colors are the same white resource, so both render alike.
     */
    INTERVAL_TIMER(
            CrossPromotionApp.INTERVAL_TIMER,
            new PromotionBanner(
                    R.drawable.ic_cross_promotion_banner_interval_timer_bg,
                    R.color.in_house_interval_timer_background_color,
                    R.color.in_house_white_text_color,
                    R.color.in_house_white_text_color)),

    /**
     * Last constant. Like EGG_TIMER, STEAK_TIMER and SOUND_RECORDER, it uses three colors of its
     * own.
     */
    DIARY(
            CrossPromotionApp.DIARY,
            new PromotionBanner(
                    R.drawable.ic_cross_promotion_banner_diary_bg,
                    R.color.in_house_diary_background_color,
                    R.color.in_house_diary_text_color,
                    R.color.in_house_diary_second_text_color));

    public final CrossPromotionApp crossPromotionApp;
    public final PromotionBanner promotionBanner;

    /**
     * Both fields are public and final, so each pairing is fixed once the constants are created.
     */
    InHouseApp(CrossPromotionApp crossPromotionApp, PromotionBanner promotionBanner) {
        this.crossPromotionApp = crossPromotionApp;
        this.promotionBanner = promotionBanner;
    }

    /**
     * Scans the constants in declaration order and returns the first one whose appId equals the
     * argument, or null when none matches. Since equals is called on the stored appId, a null
     * argument simply matches nothing.
     */
    public static InHouseApp fromAppId(String appId) {
        for (InHouseApp values : InHouseApp.values()) {
            if (values.crossPromotionApp.appId.equals(appId)) {
                return values;
            }
        }
        return null;
    }

    /**
     * Plain holder of four resource ids. Its constructor is package-private, so banners are built
     * only inside this package, as the enum constants do.
     */
    public static final class PromotionBanner {

        public final int leftImageResId;
        public final int backgroundColorResId;
        public final int textColorResId;
        public final int installColorId;

        PromotionBanner(int leftImageResId, int backgroundColorResId, int textColorResId,
                int installColorId) {
            this.leftImageResId = leftImageResId;
            this.backgroundColorResId = backgroundColorResId;
            this.textColorResId = textColorResId;
            this.installColorId = installColorId;
        }
    }
}
