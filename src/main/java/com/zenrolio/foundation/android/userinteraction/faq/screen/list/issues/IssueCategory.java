/*
 * Groups issues under a title resource with a popular flag, and gives value equality and Parcel
 * round-tripping. The parcel layout is titleRes, the problem count, each problem as a Parcelable,
 * then the flag as 0 or 1. IssueCategoryCreator reads it back in that same order. When
 * IssuesFragment shows popular issues, it keeps only the categories whose flag is set.
 */
package com.zenrolio.foundation.android.userinteraction.faq.screen.list.issues;

import android.os.Parcel;

import com.zenrolio.foundation.android.userinteraction.faq.screen.list.howto.Category;
import com.zenrolio.foundation.android.userinteraction.faq.screen.list.howto.Problem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.parcelize.Parcelize;

@Parcelize
public final class IssueCategory implements Category {
    public static final Creator<IssueCategory> CREATOR = new IssueCategoryCreator();

    private final int titleRes;
    private final List<Problem> problems;
    private final boolean isPopular;

    public IssueCategory(final int titleRes, final List<? extends Problem> problems, final boolean isPopular) {
        Intrinsics.checkNotNullParameter(problems, "problems");
        this.titleRes = titleRes;
        // The list is stored by reference, so it must not change after construction if equality
        // and hashing are to stay stable.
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
        } else if (!(o instanceof IssueCategory)) {
            return false;
        } else {
            IssueCategory category = (IssueCategory) o;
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
        // Example: titleRes 4, an empty list (whose hash is 1) and not popular give (4*31+1)*31+0
        // = 3875.
        int result = ((this.titleRes * 31) + this.problems.hashCode()) * 31;
        byte popular = this.isPopular ? (byte) 1 : 0;
        return result + popular;
    }

    @Override
    public String toString() {
        int titleRes = this.titleRes;
        List problems = this.problems;
        boolean isPopular = this.isPopular;
        return "IssueCategory(titleRes=" + titleRes + ", problems=" + problems + ", isPopular=" + isPopular + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeInt(this.titleRes);
        List problems = this.problems;
        out.writeInt(problems.size());
        Iterator iterator = problems.iterator();

        while (iterator.hasNext()) {
            Problem problem = (Problem) iterator.next();
            // writeParcelable stores the class name before the data, so mixed Problem types
            // survive the round trip.
            out.writeParcelable(problem, flags);
        }

        out.writeInt(this.isPopular ? 1 : 0);
    }


    @Override
    public final List<Problem> getProblems() {
        return problems;
    }

    @Override
    public final int getTitleRes() {
        return titleRes;
    }

    public static final class IssueCategoryCreator implements Creator<IssueCategory> {
        @Override
        public final IssueCategory createFromParcel(final Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");

            final int titleRes = parcel.readInt();
            final int length = parcel.readInt();
            // A count of 0 gives an empty list. A negative count makes the ArrayList constructor
            // throw before anything else is read.
            final ArrayList problems = new ArrayList(length);
            for (int index = 0; index != length; index++) {
                // Each entry is resolved by the class name stored with it, using this class's
                // loader.
                problems.add(parcel.readParcelable(IssueCategory.class.getClassLoader()));
            }
            // Any nonzero int counts as popular; writeToParcel only ever writes 1 or 0.
            final boolean isPopular = parcel.readInt() != 0;

            return new IssueCategory(titleRes, problems, isPopular);
        }

        @Override
        public final IssueCategory[] newArray(final int size) {
            return new IssueCategory[size];
        }
    }
}
