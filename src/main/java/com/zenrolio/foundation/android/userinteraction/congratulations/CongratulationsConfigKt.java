/*
 * Factory functions for CongratulationsConfig. create feeds every argument through the Builder.
 * createWithDefaults first swaps chosen arguments for their defaults according to a bit mask, then
 * calls create.
 */
package com.zenrolio.foundation.android.userinteraction.congratulations;

import congrats.CongratulationsStrings;
import congrats.DelayedRunner;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class CongratulationsConfigKt {

    /**
     * Parameter order differs from the constructor: isConfettiEnabled comes fourth, before
     * styleResId, and isCloseButtonEnabled comes last.
     */
    public final static CongratulationsConfig create(
            final int titleResId,
            final int descriptionResId,
            final int buttonTextResId,
            final boolean isConfettiEnabled,
            final int styleResId,
            final List<String> featuresList,
            final boolean isDarkTheme,
            final boolean isVibrationEnabled,
            final boolean isSoundEnabled,
            final boolean isCloseButtonEnabled) {
        return new CongratulationsConfig.Builder()
                .setTitleResId(titleResId)
                .setDescriptionResId(descriptionResId)
                .setButtonTextResId(buttonTextResId)
                .setStyleResId(styleResId)
                .setFeaturesList(featuresList)
                .setConfettiEnabled(isConfettiEnabled)
                .setCloseButtonEnabled(isCloseButtonEnabled)
                .setDarkTheme(isDarkTheme)
                .setVibrationEnabled(isVibrationEnabled)
                .setSoundEnabled(isSoundEnabled)
                .build();
    }

    // Each set bit in n replaces the matching argument with its default value
    public static CongratulationsConfig createWithDefaults(
            final int titleResId,
            final int descriptionResId,
            final int buttonTextResId,
            final boolean isConfettiEnabled,
            final int styleResId,
            final List featuresList,
            final boolean isDarkTheme,
            final boolean isVibrationEnabled,
            final boolean isSoundEnabled,
            final boolean isCloseButtonEnabled,
            final int n,
            final Object o) {
        // Bits map to arguments in parameter order, from 0x1 for titleResId to 0x200 for
        // isCloseButtonEnabled. The defaults match the Builder's: confetti and close button on,
        // the other flags off, and an empty features list. Example: n = 0x21 uses the default
        // title and an empty list, taking every other value from the arguments.
        return create(((n & 0x1) != 0) ? CongratulationsStrings.defaultTitle : titleResId, ((n & 0x2) != 0) ? CongratulationsStrings.defaultDescription : descriptionResId, ((n & 0x4) != 0) ? CongratulationsStrings.defaultButtonText : buttonTextResId, ((n & 0x8) != 0) ? true : isConfettiEnabled,
                ((n & 0x10) != 0) ? DelayedRunner.defaultStyle : styleResId, ((n & 0x20) != 0) ? CollectionsKt.emptyList() : featuresList, ((n & 0x40) != 0) ? false : isDarkTheme, ((n & 0x80) != 0) ? false : isVibrationEnabled, ((n & 0x100) != 0) ? false : isSoundEnabled,
                ((n & 0x200) != 0) ? true : isCloseButtonEnabled
        );
    }
}
