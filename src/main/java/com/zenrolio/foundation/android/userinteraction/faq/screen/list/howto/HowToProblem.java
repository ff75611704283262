/*
 * Holds one FAQ entry as a pair of resource ids, a title and a description, with value equality
 * and Parcel support. writeToParcel writes titleRes and then descriptionRes, and ProblemCreator
 * reads them back in that same order. Changing only one side would swap the two ids.
 */
package com.zenrolio.foundation.android.userinteraction.faq.screen.list.howto;

import android.os.Parcel;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.parcelize.Parcelize;

@Parcelize
public final class HowToProblem implements Problem {

    public static final Creator<HowToProblem> CREATOR = new ProblemCreator();

    private final int titleRes;
    private final int descriptionRes;

    public HowToProblem(final int titleRes, final int descriptionRes) {
        this.titleRes = titleRes;
        this.descriptionRes = descriptionRes;
    }

    @Override
    public int describeContents() {
        // Zero, because the parcel holds only two ints and no file descriptors.
        return 0;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof HowToProblem)) {
            // Only another HowToProblem can be equal, so an Issue with the same two ids is not.
            return false;
        } else {
            HowToProblem problem = (HowToProblem) o;
            if (this.titleRes != problem.titleRes) {
                return false;
            } else
                return this.descriptionRes == problem.descriptionRes;
        }
    }

    @Override
    public int hashCode() {
        // Example: titleRes 2 and descriptionRes 5 hash to 2*31+5 = 67, and equal pairs always
        // hash alike.
        return this.titleRes * 31 + this.descriptionRes;
    }

    @Override
    public final int getDescriptionRes() {
        return descriptionRes;
    }

    @Override
    public final int getTitleRes() {
        return titleRes;
    }

    @Override
    public String toString() {
        int titleRes = this.titleRes;
        int descriptionRes = this.descriptionRes;
        return "HowToProblem(titleRes=" + titleRes + ", descriptionRes=" + descriptionRes + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeInt(this.titleRes);
        out.writeInt(this.descriptionRes);
    }

    public static final class ProblemCreator implements Creator<HowToProblem> {
        @Override
        public final HowToProblem createFromParcel(final Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");

            // These reads must match the write order in writeToParcel.
            final int titleRes = parcel.readInt();
            final int descriptionRes = parcel.readInt();

            return new HowToProblem(titleRes, descriptionRes);
        }

        @Override
        public final HowToProblem[] newArray(final int size) {
            return new HowToProblem[size];
        }
    }
}
