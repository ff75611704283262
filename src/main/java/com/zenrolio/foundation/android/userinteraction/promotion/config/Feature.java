/*
 * Holds one promoted feature as three resource ids and a highlight flag, and moves it through a
 * Parcel as four ints in field order, with the flag written as 1 or 0. FeatureCreator reads the
 * same four ints back in the same order, so writeToParcel and createFromParcel must always change
 * together.
 */
package com.zenrolio.foundation.android.userinteraction.promotion.config;

import android.os.Parcel;
import android.os.Parcelable;

import kotlinx.parcelize.Parcelize;

import kotlin.jvm.internal.Intrinsics;

@Parcelize
public final class Feature implements Parcelable {
    private final int iconResId;
    private final int titleResId;
    private final int descriptionResId;
    private final boolean isHighlighted;

    public Feature(int iconResId, int titleResId, int descriptionResId, boolean isHighlighted) {
        this.iconResId = iconResId;
        this.titleResId = titleResId;
        this.descriptionResId = descriptionResId;
        this.isHighlighted = isHighlighted;
    }

    public static final class FeatureCreator implements Parcelable.Creator<Feature> {
        @Override
        public final Feature createFromParcel(android.os.Parcel dest) {
            Intrinsics.checkNotNullParameter(dest, "parcel");
            // Java evaluates arguments left to right, so the four reads match the write order of
            // icon, title, description and flag; any nonzero last int counts as highlighted.
            return new Feature(dest.readInt(), dest.readInt(), dest.readInt(), dest.readInt() != 0);
        }

        @Override
        public final Feature[] newArray(int size) {
            return new Feature[size];
        }
    }

    public final int getIconResId() {
        return iconResId;
    }

    public final int getTitleResId() {
        return titleResId;
    }

    public final int getDescriptionResId() {
        return descriptionResId;
    }

    public final boolean isHighlighted() {
        return isHighlighted;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "out");
        dest.writeInt(iconResId);
        dest.writeInt(titleResId);
        dest.writeInt(descriptionResId);
        dest.writeInt(isHighlighted ? 1 : 0);
    }

    /**
     * Android looks up this field to rebuild a Feature, and FeaturesPromotionConfig also calls it
     * directly for each list entry.
     */
    public static final Parcelable.Creator<Feature> CREATOR = new FeatureCreator();
}
