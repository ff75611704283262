/*
 * Immutable settings for a congratulations screen: four resource IDs for title, description,
 * button text and style, a list of feature strings, and five on/off flags. Callers assemble one
 * through Builder, which starts from default resources with confetti and close button on, and
 * build() passes everything to the constructor. The object moves between Android components as a
 * Parcelable: writeToParcel emits the fields in a fixed order and Creator reads them back in that
 * same order. equals, hashCode and toString cover all ten fields.
 */
package com.zenrolio.foundation.android.userinteraction.congratulations;

import android.os.Parcel;
import android.os.Parcelable;

import congrats.CongratulationsStrings;
import congrats.DelayedRunner;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.parcelize.Parcelize;

@Parcelize
public final class CongratulationsConfig implements Parcelable {

    /**
     * Mutable, chainable assembler; each setter overwrites one field and returns the same Builder,
     * and build() can be called again to produce another config from the current values.
     */
    public static final class Builder {
        private int buttonTextResId;
        private int descriptionResId;
        private int titleResId;
        private int styleResId;
        /**
         * Close button and confetti default to on; dark theme, vibration and sound default to off
         * through Java's false default.
         */
        private boolean isCloseButtonEnabled = true;
        private boolean isConfettiEnabled = true;
        private boolean isDarkTheme;
        private boolean isVibrationEnabled;
        private boolean isSoundEnabled;

        /**
         * Starts as an empty list rather than null, so a config built without setFeaturesList has
         * no features.
         */
        private List<String> featuresList = CollectionsKt.emptyList();

        public Builder() {
            titleResId = CongratulationsStrings.defaultTitle;
            descriptionResId = CongratulationsStrings.defaultDescription;
            buttonTextResId = CongratulationsStrings.defaultButtonText;
            styleResId = DelayedRunner.defaultStyle;
        }

        /**
         * Arguments must follow the constructor's order (title, description, button text, style,
         * features, then confetti, close button, dark theme, vibration, sound), which differs from
         * the Builder's field order.
         */
        public final CongratulationsConfig build() {
            return new CongratulationsConfig(
                    titleResId, descriptionResId, buttonTextResId, styleResId, featuresList,
                    isConfettiEnabled, isCloseButtonEnabled, isDarkTheme, isVibrationEnabled, isSoundEnabled);
        }

        public final Builder setButtonTextResId(int value) {
            buttonTextResId = value;
            return this;
        }

        public final Builder setCloseButtonEnabled(boolean value) {
            isCloseButtonEnabled = value;
            return this;
        }

        public final Builder setConfettiEnabled(boolean value) {
            isConfettiEnabled = value;
            return this;
        }

        public final Builder setDarkTheme(boolean value) {
            isDarkTheme = value;
            return this;
        }

        public final Builder setDescriptionResId(int value) {
            descriptionResId = value;
            return this;
        }

        /**
         * Stores the given list reference as is, so later changes to that list show up in every
         * config built from it.
         */
        public final Builder setFeaturesList(List<String> value) {
            featuresList = value;
            return this;
        }

        public final Builder setSoundEnabled(boolean value) {
            isSoundEnabled = value;
            return this;
        }

        public final Builder setStyleResId(int value) {
            styleResId = value;
            return this;
        }

        public final Builder setTitleResId(int value) {
            titleResId = value;
            return this;
        }

        public final Builder setVibrationEnabled(boolean value) {
            isVibrationEnabled = value;
            return this;
        }
    }

    /**
     * Rebuilds a config by reading exactly the sequence writeToParcel writes; changing one side
     * without the other shifts every later value.
     */
    public static final class Creator implements Parcelable.Creator<CongratulationsConfig> {
        @Override
        public final CongratulationsConfig createFromParcel(Parcel in) {
            final int readInt = in.readInt();
            final int readInt2 = in.readInt();
            final int readInt3 = in.readInt();
            final int readInt4 = in.readInt();
            final ArrayList<String> stringArrayList = in.createStringArrayList();
            // Booleans travel as ints, 1 for true and 0 for false; any nonzero value reads back as
            // true.
            final boolean z = in.readInt() != 0;
            final boolean z2 = in.readInt() != 0;
            final boolean z3 = in.readInt() != 0;
            final boolean z4 = in.readInt() != 0;
            final boolean z5 = in.readInt() != 0;
            // The five flags are passed in parcel order, which matches the constructor: confetti,
            // close button, dark theme, vibration, sound.
            return new CongratulationsConfig(readInt, readInt2, readInt3, readInt4, stringArrayList, z, z2, z3, z4, z5);
        }

        @Override
        public final CongratulationsConfig[] newArray(int i) {
            return new CongratulationsConfig[i];
        }
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    private final int buttonTextResId;
    private final int descriptionResId;
    private final List<String> featuresList;
    private final boolean isCloseButtonEnabled;
    private final boolean isConfettiEnabled;
    private final boolean isDarkTheme;
    private final boolean isSoundEnabled;
    private final boolean isVibrationEnabled;
    private final int styleResId;
    private final int titleResId;

    /**
     * Takes the list reference without copying, so the config is only as unchangeable as the list
     * the caller passes.
     */
    public CongratulationsConfig(final int titleResId, final int descriptionResId, final int buttonTextResId, final int styleResId, final List<String> featuresList,
            final boolean isConfettiEnabled, final boolean isCloseButtonEnabled, final boolean isDarkTheme, final boolean isVibrationEnabled, final boolean isSoundEnabled) {
        super();
        this.titleResId = titleResId;
        this.descriptionResId = descriptionResId;
        this.buttonTextResId = buttonTextResId;
        this.styleResId = styleResId;
        this.featuresList = featuresList;
        this.isConfettiEnabled = isConfettiEnabled;
        this.isCloseButtonEnabled = isCloseButtonEnabled;
        this.isDarkTheme = isDarkTheme;
        this.isVibrationEnabled = isVibrationEnabled;
        this.isSoundEnabled = isSoundEnabled;
    }

    public final int getButtonTextResId() {
        return this.buttonTextResId;
    }

    public final int getDescriptionResId() {
        return this.descriptionResId;
    }

    public final List<String> getFeaturesList() {
        return this.featuresList;
    }

    /**
     * Android locates this field by the name CREATOR when unparceling, so it must stay public,
     * static and keep that name.
     */
    public static final Parcelable.Creator<CongratulationsConfig> CREATOR = new Creator();

    public final int getStyleResId() {
        return this.styleResId;
    }

    public final int getTitleResId() {
        return this.titleResId;
    }

    public final boolean isCloseButtonEnabled() {
        return this.isCloseButtonEnabled;
    }

    public final boolean isConfettiEnabled() {
        return this.isConfettiEnabled;
    }

    public final boolean isDarkTheme() {
        return this.isDarkTheme;
    }

    public final boolean isSoundEnabled() {
        return this.isSoundEnabled;
    }

    public final boolean isVibrationEnabled() {
        return this.isVibrationEnabled;
    }

    /**
     * Writes the four IDs, then the string list, then the flags as 1 or 0, in the order
     * Creator.createFromParcel reads them.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(this.titleResId);
        out.writeInt(this.descriptionResId);
        out.writeInt(this.buttonTextResId);
        out.writeInt(this.styleResId);
        out.writeStringList(this.featuresList);
        out.writeInt(this.isConfettiEnabled ? 1 : 0);
        out.writeInt(this.isCloseButtonEnabled ? 1 : 0);
        out.writeInt(this.isDarkTheme ? 1 : 0);
        out.writeInt(this.isVibrationEnabled ? 1 : 0);
        out.writeInt(this.isSoundEnabled ? 1 : 0);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CongratulationsConfig)) {
            return false;
        }
        final CongratulationsConfig congratulationsConfig = (CongratulationsConfig) o;
        // Intrinsics.areEqual compares the lists with null handling, so two configs with null
        // lists are equal; the other nine fields are primitives compared with ==.
        return this.titleResId == congratulationsConfig.titleResId && this.descriptionResId == congratulationsConfig.descriptionResId && this.buttonTextResId == congratulationsConfig.buttonTextResId && this.styleResId == congratulationsConfig.styleResId && Intrinsics.areEqual(this.featuresList, congratulationsConfig.featuresList)
                && this.isConfettiEnabled == congratulationsConfig.isConfettiEnabled && this.isCloseButtonEnabled == congratulationsConfig.isCloseButtonEnabled && this.isDarkTheme == congratulationsConfig.isDarkTheme && this.isVibrationEnabled == congratulationsConfig.isVibrationEnabled
                && this.isSoundEnabled == congratulationsConfig.isSoundEnabled;
    }

    @Override
    public int hashCode() {
        // Applies the usual multiply-by-31 fold to the same ten fields that equals uses, with
        // booleans as 1 or 0. featuresList.hashCode() is called directly, so the list must not be
        // null here. Example: IDs 1, 2, 3, 4 give ((1*31+2)*31+3)*31+4 = 31810 before the list and
        // flags are folded in.
        return ((((((((this.titleResId * 31 + this.descriptionResId) * 31 + this.buttonTextResId) * 31 + this.styleResId) * 31
                + this.featuresList.hashCode()) * 31 + (this.isConfettiEnabled ? 1 : 0)) * 31 + (this.isCloseButtonEnabled ? 1 : 0)) * 31
                + (this.isDarkTheme ? 1 : 0)) * 31 + (this.isVibrationEnabled ? 1 : 0)) * 31 + (this.isSoundEnabled ? 1 : 0);
    }

    @Override
    public String toString() {
        // Lists all ten fields by name, with the feature list printed through its own toString.
        return "CongratulationsConfig(titleResId=" + this.titleResId + ", descriptionResId=" + this.descriptionResId + ", buttonTextResId=" + this.buttonTextResId + ", styleResId=" + this.styleResId + ", featuresList=" + this.featuresList
                + ", isConfettiEnabled=" + this.isConfettiEnabled + ", isCloseButtonEnabled=" + this.isCloseButtonEnabled + ", isDarkTheme=" + this.isDarkTheme + ", isVibrationEnabled=" + this.isVibrationEnabled + ", isSoundEnabled=" + this.isSoundEnabled
                + ")";
    }
}
