/*
 * Represents one issue entry by its title and description resource ids, comparable by value and
 * writable to a Parcel. The creator rebuilds an Issue by reading the two ints in the order
 * writeToParcel wrote them, titleRes first. The two methods must therefore change together.
 */
package com.zenrolio.foundation.android.userinteraction.faq.screen.list.issues;

import android.os.Parcel;

import com.zenrolio.foundation.android.userinteraction.faq.screen.list.howto.Problem;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.parcelize.Parcelize;

@Parcelize
public final class Issue implements Problem {

    /**
     * Parcel readers find this creator through the static CREATOR field, which is how a category's
     * readParcelable rebuilds Issue entries.
     */
    public static final Creator<Issue> CREATOR = new Issue.IssueCreator();

    private final int titleRes;
    private final int descriptionRes;

    public Issue(final int titleRes, final int descriptionRes) {
        this.titleRes = titleRes;
        this.descriptionRes = descriptionRes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof Issue)) {
            // The instanceof check keeps an Issue from ever equaling a HowToProblem, even when the
            // ids are identical.
            return false;
        } else {
            Issue issue = (Issue) o;
            if (this.titleRes != issue.titleRes) {
                return false;
            } else
                return this.descriptionRes == issue.descriptionRes;
        }
    }

    @Override
    public int hashCode() {
        // Example: titleRes 7 and descriptionRes 1 give 7*31+1 = 218.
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
        return "Issue(titleRes=" + titleRes + ", descriptionRes=" + descriptionRes + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeInt(this.titleRes);
        out.writeInt(this.descriptionRes);
    }

    public static final class IssueCreator implements Creator<Issue> {
        @Override
        public final Issue createFromParcel(final Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");

            final int titleRes = parcel.readInt();
            // The second int read is the description, matching the write order.
            final int descriptionRes = parcel.readInt();

            return new Issue(titleRes, descriptionRes);
        }

        @Override
        public final Issue[] newArray(final int size) {
            return new Issue[size];
        }
    }
}
