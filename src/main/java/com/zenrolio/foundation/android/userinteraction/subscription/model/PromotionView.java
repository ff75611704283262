/*
 * Holds three int values (image, title and subtitle) for one promotion entry, as an immutable
 * value object. It can be written to and rebuilt from an Android Parcel. writeToParcel and the
 * nested creator must agree on the field sequence. Both use image, title, subtitle, so adding or
 * reordering a field means changing both together.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlinx.parcelize.Parcelize;

import kotlin.jvm.internal.Intrinsics;

@Parcelize
public final class PromotionView implements Parcelable {
    /**
     * Android rebuilds Parcelable objects through a public static field with this name, so it must
     * keep the name and stay public.
     */
    public static final Parcelable.Creator<PromotionView> CREATOR = new PromotionViewCreator();
    private final int image;
    private final int subtitle;
    private final int title;

    public static final class PromotionViewCreator implements Parcelable.Creator<PromotionView> {
        @Override // android.os.Parcelable.Creator
        public final PromotionView createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so the three reads fill image, title and
            // subtitle in the order writeToParcel wrote them.
            return new PromotionView(parcel.readInt(), parcel.readInt(), parcel.readInt());
        }

        @Override // android.os.Parcelable.Creator
        public final PromotionView[] newArray(int size) {
            return new PromotionView[size];
        }
    }

    public PromotionView(int image, int title, int subtitle) {
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
    }

    public final int getImage() {
        return this.image;
    }

    public final int getSubtitle() {
        return this.subtitle;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public final int getTitle() {
        return this.title;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PromotionView)) {
            return false;
        }
        PromotionView promotionView = (PromotionView) obj;
        if (this.image != promotionView.image) {
            return false;
        }
        if (this.title != promotionView.title) {
            return false;
        }
        return this.subtitle == promotionView.subtitle;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal objects get equal hashes. Example: image 1,
        // title 2, subtitle 3 gives (1*31 + 2)*31 + 3 = 1026.
        return (((this.image * 31) + this.title) * 31) + this.subtitle;
    }

    @Override
    public String toString() {
        return "PromotionView(image=" + this.image + ", title=" + this.title + ", subtitle=" + this.subtitle + ")";
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // The write order image, title, subtitle is the read order the creator relies on.
        parcel.writeInt(this.image);
        parcel.writeInt(this.title);
        parcel.writeInt(this.subtitle);
    }
}
