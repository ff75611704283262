/*
 * Holds one FAQ category as a title resource, an ordered list of problems and a popular flag. It
 * gives value equality and Parcel support, so instances can travel in Bundles. writeToParcel and
 * HowToCategoryCreator.createFromParcel must agree on the field order: titleRes, the problem
 * count, each problem as a Parcelable, then the flag as an int.
 */
package com.zenrolio.foundation.android.userinteraction.faq.screen.list.howto;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.parcelize.Parcelize;

@Parcelize
public final class HowToCategory implements Category {

    /**
     * Android finds this static CREATOR field by name when it rebuilds a HowToCategory from a
     * Parcel.
     */
    public static final Creator<HowToCategory> CREATOR = new HowToCategoryCreator();

    private final int titleRes;
    private final List<Problem> problems;
    private final boolean isPopular;

    public HowToCategory(final int titleRes, final List<? extends Problem> problems, final boolean isPopular) {
        Intrinsics.checkNotNullParameter(problems, "problems");
        this.titleRes = titleRes;
        // The caller's list is stored as given, not copied, so later changes to it show up in
        // getProblems, equals and hashCode.
        this.problems = (List<Problem>) problems;
        this.isPopular = isPopular;
    }

    public final boolean isPopular() {
        return isPopular;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof HowToCategory)) {
            return false;
        } else {
            HowToCategory category = (HowToCategory) o;
            if (this.titleRes != category.titleRes) {
                return false;
            } else if (!Intrinsics.areEqual(this.problems, category.problems)) {
                return false;
            } else {
                return this.isPopular == category.isPopular;
            }
        }
    }

    @Override
    public int hashCode() {
        // Example: titleRes 3, a problems hash of 10 and popular true give (3*31+10)*31+1 = 3194.
        // Int overflow wraps silently.
        int result = ((this.titleRes * 31) + this.problems.hashCode()) * 31;
        byte popular = this.isPopular ? (byte) 1 : 0;
        return result + popular;
    }

    @Override
    public final List<Problem> getProblems() {
        return problems;
    }

    @Override
    public final int getTitleRes() {
        return titleRes;
    }

    @Override
    public String toString() {
        int titleRes = this.titleRes;
        List problems = this.problems;
        boolean isPopular = this.isPopular;
        return "HowToCategory(titleRes=" + titleRes + ", problems=" + problems + ", isPopular=" + isPopular + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeInt(this.titleRes);
        List problems = this.problems;
        // The count goes first so the reader knows how many parcelables follow. An empty list
        // writes 0 and nothing else before the flag.
        out.writeInt(problems.size());
        Iterator iterator = problems.iterator();

        while (iterator.hasNext()) {
            Problem problem = (Problem) iterator.next();
            // writeParcelable stores each problem's class name with its data, so HowToProblem and
            // Issue entries each come back as their own type.
            out.writeParcelable(problem, flags);
        }

        // The boolean is written as 1 or 0, and the reader treats any nonzero int as true.
        out.writeInt(this.isPopular ? 1 : 0);
    }

    public static final class HowToCategoryCreator implements Creator<HowToCategory> {
        @Override
        public final HowToCategory createFromParcel(final Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");

            final int titleRes = parcel.readInt();
            final int length = parcel.readInt();
            final ArrayList problems = new ArrayList(length);
            for (int index = 0; index != length; index++) {
                problems.add(parcel.readParcelable(HowToCategory.class.getClassLoader()));
            }
            final boolean isPopular = parcel.readInt() != 0;

            return new HowToCategory(titleRes, problems, isPopular);
        }

        @Override
        public final HowToCategory[] newArray(final int size) {
            return new HowToCategory[size];
        }
    }
}
