/*
 * Each constant carries a store package id in its appId field, set once by the constructor.
 * Declaration order fixes ordinal() and the order of values(), so reordering the constants changes
 * both.
 */
package promotion;

/**
 * The maker's apps that its banners promote, by store id. The sources name the apps but hold no
 * store ids except this app's own; the others are placeholders (README).
 */
public enum CrossPromotionApp {
    CALCU("example.appvendor.calcu"),
    FRACTION("example.appvendor.fraction"),
    CALC_PLUS("example.appvendor.calcplus"),
    CURRENCY_CONVERTER("example.appvendor.converter"),
    MIRROR("example.appvendor.mirror"),
    PERIOD_CALENDAR("com.brc.PeriodTrackerDiary"),
    FLASHLIGHT("example.appvendor.flashlight"),
    TIMER("example.appvendor.timer"),
    EGG_TIMER("example.appvendor.eggtimer"),
    STEAK_TIMER("example.appvendor.steaktimer"),
    MAGNIFIER("example.appvendor.magnifier"),
    SOUND_RECORDER("example.appvendor.soundrecorder"),
    PDF_SCANNER("example.appvendor.pdfscanner"),
    INTERVAL_TIMER("example.appvendor.intervaltimer"),
    DIARY("example.appvendor.diary");

    /**
     * Public and final: callers read it directly, and it cannot change after the constant is
     * built.
     */
    public final String appId;

    CrossPromotionApp(String appId) {
        this.appId = appId;
    }
}
