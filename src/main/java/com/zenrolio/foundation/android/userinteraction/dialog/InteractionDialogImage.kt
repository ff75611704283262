/*
 * Wraps a drawable resource id for a dialog image as a Parcelable. The parcel holds only that int,
 * which InteractionDialogConfig writes after its presence flag.
 */
package com.zenrolio.foundation.android.userinteraction.dialog

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes

data class InteractionDialogImage(
	@DrawableRes
	val resId: Int,
): Parcelable {

	class ImageCreator: Parcelable.Creator<InteractionDialogImage> {

		override fun createFromParcel(parcel: Parcel): InteractionDialogImage =
			InteractionDialogImage(parcel.readInt())

		override fun newArray(size: Int): Array<InteractionDialogImage?> =
			arrayOfNulls(size)

	}

	override fun describeContents() = 0

	/**
	 * Writes exactly one int, which ImageCreator.createFromParcel reads back in the same order.
	 */
	override fun writeToParcel(out: Parcel, flags: Int) = out.writeInt(resId)

	companion object {
		@JvmField val CREATOR: Parcelable.Creator<InteractionDialogImage> = ImageCreator()
	}

}
