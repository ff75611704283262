/*
 * Holds a review as two Int values and makes it Parcelable by writing and reading them in a fixed
 * order.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.model

import android.os.Parcel
import android.os.Parcelable

data class UserReview(
    val text: Int,
    val author: Int
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(text)
        dest.writeInt(author)
    }

    companion object CREATOR : Parcelable.Creator<UserReview> {
        override fun createFromParcel(parcel: Parcel): UserReview {
            // Reads text first, then author, matching the write order in writeToParcel; changing
            // only one side would swap the two values.
            return UserReview(parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<UserReview?> {
            return arrayOfNulls(size)
        }
    }
}
