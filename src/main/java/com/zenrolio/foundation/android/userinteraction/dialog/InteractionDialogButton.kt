/*
 * Wraps a single string resource id for a dialog button as a Parcelable, so it can sit inside an
 * InteractionDialogConfig; the parcel holds only that one int.
 */
package com.zenrolio.foundation.android.userinteraction.dialog

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes

data class InteractionDialogButton(
	@StringRes
	val textResId: Int
): Parcelable {

	class ButtonCreator: Parcelable.Creator<InteractionDialogButton> {

		override fun createFromParcel(parcel: Parcel): InteractionDialogButton =
			InteractionDialogButton(parcel.readInt())

		override fun newArray(size: Int): Array<InteractionDialogButton?> =
			arrayOfNulls(size)

	}

	override fun describeContents() = 0
	override fun writeToParcel(out: Parcel, flags: Int) = out.writeInt(textResId)

	companion object {
		// @JvmField makes CREATOR a static field, which Android's Parcelable lookup needs.
		@JvmField val CREATOR: Parcelable.Creator<InteractionDialogButton> = ButtonCreator()
	}

}
