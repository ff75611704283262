/*
 * Wraps one Int that also serves as the stage's title resource id, and parcels the object as just
 * that Int.
 */
package com.zenrolio.foundation.android.userinteraction.feedback

import android.os.Parcel
import android.os.Parcelable

class IssueStage(
    val value: Int
) : TitledStage(value), Parcelable {

    override val titleResId: Int
        get() = value

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(value)
    }

    companion object {

        @JvmField
        val CREATOR = IssueStageCreator()
    }

    class IssueStageCreator : Parcelable.Creator<IssueStage> {

        override fun createFromParcel(parcel: Parcel): IssueStage {
            // Reads the single Int that writeToParcel wrote, so the two must change together.
            return IssueStage(parcel.readInt())
        }

        override fun newArray(size: Int): Array<IssueStage?> {
            return arrayOfNulls(size)
        }
    }
}
