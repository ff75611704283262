/*
 * Bundles the settings of a features promotion screen as an immutable value: resource ids for
 * name, button text and theme, an optional name suffix, a list of Feature entries, three flags and
 * a dialog version, with value equality, copy helpers and Parcel support. writeToParcel and
 * FeaturesPromotionConfigCreator share one wire order: appName, a presence int and then the suffix
 * if present, the list size followed by each Feature's own four ints, then buttonText, theme, the
 * three flags as 1 or 0, and dialogVersion. The Parcel carries no field names, so adding or
 * reordering a field means changing both sides the same way.
 */
package com.zenrolio.foundation.android.userinteraction.promotion.config;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlinx.parcelize.Parcelize;

import app.resourceids.PromotionDefaults;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Parcelize
public final class FeaturesPromotionConfig implements Parcelable {
    private final int appName;
    /**
     * The only nullable field; null means no suffix, and it travels with a presence marker in the
     * Parcel.
     */
    private final Integer appNameSuffix;
    private final List<Feature> features;
    private final int buttonText;
    private final int theme;
    private final boolean isDarkTheme;
    private final boolean isVibrationEnabled;
    private final boolean isSoundEnabled;
    private final int dialogVersion;

    public FeaturesPromotionConfig(int appName, Integer appNameSuffix, List<Feature> features, int buttonText, int theme, boolean isDarkTheme, boolean isVibrationEnabled, boolean isSoundEnabled, int dialogVersion) {
        // A null list throws here; the list reference is stored as given, so later changes to the
        // caller's list show through getFeatures.
        Intrinsics.checkNotNullParameter(features, "features");
        this.appName = appName;
        this.appNameSuffix = appNameSuffix;
        this.features = features;
        this.buttonText = buttonText;
        this.theme = theme;
        this.isDarkTheme = isDarkTheme;
        this.isVibrationEnabled = isVibrationEnabled;
        this.isSoundEnabled = isSoundEnabled;
        this.dialogVersion = dialogVersion;
    }

    public static final class FeaturesPromotionConfigCreator implements Parcelable.Creator<FeaturesPromotionConfig> {
        @Override
        public final FeaturesPromotionConfig createFromParcel(android.os.Parcel dest) {
            Intrinsics.checkNotNullParameter(dest, "parcel");
            int appName = dest.readInt();
            // The first int is a presence marker: 0 means null and no further read, anything else
            // means the next int is the suffix, so a suffix of 5 arrives as 1 then 5.
            Integer appNameSuffix = dest.readInt() == 0 ? null : dest.readInt();
            // The size prefix drives the loop, so a size of 0 gives an empty list; new ArrayList
            // throws on a negative size.
            int size = dest.readInt();
            ArrayList all = new ArrayList(size);
            for (int index = 0; index != size; index++) {
                all.add(Feature.CREATOR.createFromParcel(dest));
            }
            // Remaining reads go left to right as buttonText, theme, isDarkTheme,
            // isVibrationEnabled, isSoundEnabled, dialogVersion, with any nonzero flag int read as
            // true.
            return new FeaturesPromotionConfig(appName, appNameSuffix, all,
                    dest.readInt(),  dest.readInt(), dest.readInt() != 0, dest.readInt() != 0,
                     dest.readInt() != 0, dest.readInt());
        }

        @Override
        public final FeaturesPromotionConfig[] newArray(int size) {
            return new FeaturesPromotionConfig[size];
        }
    }

    public final int getAppName() {
        return this.appName;
    }

    public final Integer getAppNameSuffix() {
        return this.appNameSuffix;
    }

    public final List<Feature> getFeatures() {
        return this.features;
    }

    public final int getButtonText() {
        return this.buttonText;
    }

    public final int getTheme() {
        return this.theme;
    }

    public final boolean isDarkTheme() {
        return this.isDarkTheme;
    }

    public final boolean isVibrationEnabled() {
        return this.isVibrationEnabled;
    }

    public final boolean isSoundEnabled() {
        return this.isSoundEnabled;
    }

    public final int getDialogVersion() {
        return this.dialogVersion;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "out");
        dest.writeInt(appName);
        Integer suffix = appNameSuffix;
        // Writes 0 alone for a missing suffix, or 1 followed by the value, matching the marker
        // check in createFromParcel.
        if (suffix == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeInt(suffix.intValue());
        }
        List<Feature> featureList = features;
        // The count goes first so the reader knows how many Feature records follow before
        // buttonText.
        dest.writeInt(featureList.size());
        Iterator<Feature> iterator = featureList.iterator();
        while (iterator.hasNext()) {
            iterator.next().writeToParcel(dest, flags);
        }
        dest.writeInt(buttonText);
        dest.writeInt(theme);
        dest.writeInt(isDarkTheme ? 1 : 0);
        dest.writeInt(isVibrationEnabled ? 1 : 0);
        dest.writeInt(isSoundEnabled ? 1 : 0);
        dest.writeInt(dialogVersion);
    }

    public static final android.os.Parcelable.Creator<FeaturesPromotionConfig> CREATOR = new FeaturesPromotionConfigCreator();

    /**
     * Fills in omitted arguments from mask bits: bit 2 forces appNameSuffix to null and bit 8
     * replaces buttonText with PromotionDefaults.buttonText, while other bits have no effect here.
     * With mask 10 both defaults apply; with mask 8 the passed suffix is kept and only the button
     * text is replaced.
     */
    public /* synthetic */ FeaturesPromotionConfig(int appName, Integer appNameSuffix, List features, int buttonText, int theme, boolean isDarkTheme, boolean isVibrationEnabled, boolean isSoundEnabled, int dialogVersion, int mask, DefaultConstructorMarker marker) {
        this(appName, (mask & 2) != 0 ? null : appNameSuffix, features, (mask & 8) != 0 ? PromotionDefaults.buttonText : buttonText, theme, isDarkTheme, isVibrationEnabled, isSoundEnabled, dialogVersion);
    }

    /**
     * Each mask bit from 1 to 256, one per field in constructor order, keeps the receiver's own
     * value instead of the passed argument. For mask 6 the copy keeps appNameSuffix and features
     * from the original and takes every other field from the arguments.
     */
    public static /* synthetic */ FeaturesPromotionConfig copyWithDefaults(FeaturesPromotionConfig featuresPromotionConfig, int appName, Integer appNameSuffix, List features, int buttonText, int theme, boolean isDarkTheme, boolean isVibrationEnabled, boolean isSoundEnabled, int dialogVersion, int mask, Object obj) {
        return featuresPromotionConfig.copy(
                (mask & 1) != 0 ? featuresPromotionConfig.appName : appName, (mask & 2) != 0 ? featuresPromotionConfig.appNameSuffix : appNameSuffix, (mask & 4) != 0 ? featuresPromotionConfig.features : features, (mask & 8) != 0 ? featuresPromotionConfig.buttonText : buttonText, (mask & 16) != 0 ? featuresPromotionConfig.theme : theme, (mask & 32) != 0 ? featuresPromotionConfig.isDarkTheme : isDarkTheme, (mask & 64) != 0 ? featuresPromotionConfig.isVibrationEnabled : isVibrationEnabled, (mask & 128) != 0 ? featuresPromotionConfig.isSoundEnabled : isSoundEnabled, (mask & 256) != 0 ? featuresPromotionConfig.dialogVersion : dialogVersion);
    }

    /**
     * Builds a new instance with the given values; a null features list throws, and the list
     * reference is handed to the new instance unchanged.
     */
    public final FeaturesPromotionConfig copy(int appName, Integer appNameSuffix, List<Feature> features, int buttonText, int theme, boolean isDarkTheme, boolean isVibrationEnabled, boolean isSoundEnabled, int dialogVersion) {
        Intrinsics.checkNotNullParameter(features, "features");
        return new FeaturesPromotionConfig(appName, appNameSuffix, features, buttonText, theme, isDarkTheme, isVibrationEnabled, isSoundEnabled, dialogVersion);
    }

    /**
     * Compares every field in constructor order; appNameSuffix and features go through
     * Intrinsics.areEqual, so two null suffixes match and the lists compare with their own equals.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FeaturesPromotionConfig)) {
            return false;
        }
        FeaturesPromotionConfig other = (FeaturesPromotionConfig) obj;
        if (this.appName != other.appName) {
            return false;
        }
        if (!Intrinsics.areEqual(this.appNameSuffix, other.appNameSuffix)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.features, other.features)) {
            return false;
        }
        if (this.buttonText != other.buttonText) {
            return false;
        }
        if (this.theme != other.theme) {
            return false;
        }
        if (this.isDarkTheme != other.isDarkTheme) {
            return false;
        }
        if (this.isVibrationEnabled != other.isVibrationEnabled) {
            return false;
        }
        if (this.isSoundEnabled != other.isSoundEnabled) {
            return false;
        }
        return this.dialogVersion == other.dialogVersion;
    }

    /**
     * Folds the fields in the same order equals checks them, multiplying by 31 at each step, with
     * a null suffix counted as 0 and each flag as 1 or 0, so equal configs give equal hashes; int
     * overflow simply wraps.
     */
    @Override
    public int hashCode() {
        int result = this.appName * 31;
        Integer num = this.appNameSuffix;
        int hash = (((((((result + (num == null ? 0 : num.hashCode())) * 31) + this.features.hashCode()) * 31) + this.buttonText) * 31) + this.theme) * 31;
        int darkTheme = this.isDarkTheme ? 1 : 0;
        int withDarkTheme = (hash + darkTheme) * 31;
        int vibration = this.isVibrationEnabled ? 1 : 0;
        int withVibration = (withDarkTheme + vibration) * 31;
        int sound = this.isSoundEnabled ? 1 : 0;
        return ((withVibration + sound) * 31) + this.dialogVersion;
    }

    /**
     * Lists every field in constructor order; a null suffix prints as null and the features list
     * prints through its own toString.
     */
    @Override
    public String toString() {
        int appName = this.appName;
        Integer appNameSuffix = this.appNameSuffix;
        List<Feature> features = this.features;
        return "FeaturesPromotionConfig(appName=" +
                appName +
                ", appNameSuffix=" +
                appNameSuffix +
                ", features=" +
                features +

                ", buttonText=" +
                this.buttonText +
                ", theme=" +
                this.theme +
                ", isDarkTheme=" +
                this.isDarkTheme +
                ", isVibrationEnabled=" +
                this.isVibrationEnabled +
                ", isSoundEnabled=" +
                this.isSoundEnabled +
                ", dialogVersion=" +
                this.dialogVersion +
                ")";
    }
}
