/*
 * Holds every setting for an interaction dialog, built through Builder and sent across process or
 * saved-state boundaries as a Parcelable. Builder keeps mutable defaults and build() copies them
 * into this read-only holder. writeToParcel and ConfigCreator.createFromParcel must walk the
 * fields in exactly the same order: nullable parts get a 0/1 presence int first, booleans become
 * ints, the type goes by name, the view provider is serialized and extras travel as a Bundle. Any
 * change on one side must be mirrored on the other, or every later field is decoded from the wrong
 * spot.
 */
package com.zenrolio.foundation.android.userinteraction.dialog

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.zenrolio.foundation.android.userinteraction.dialog.InteractionDialog.DialogType
import themes.DialogThemes
import views.ViewProvider

class InteractionDialogConfig(
    val title: CharSequence,
    val message: CharSequence?,
    val image: InteractionDialogImage?,
    val positiveButton: InteractionDialogButton?,
    val negativeButton: InteractionDialogButton?,
    val cancelable: Boolean,
    val autoDismiss: Boolean,
    val fullWidth: Boolean,
    val showDivider: Boolean,
    val animated: Boolean,
    val cancelOnTouchOutside: Boolean,
    val themeResId: Int,
    val type: DialogType,
    val viewProvider: ViewProvider,
    val extras: Bundle,
) : Parcelable {

    /**
     * Only the title is required. cancelable and autoDismiss default to true, every other flag to
     * false, and type to DIALOG.
     */
    class Builder(private val title: CharSequence) {

        private var message: CharSequence? = null
        private var image: InteractionDialogImage? = null
        private var positiveButton: InteractionDialogButton? = null
        private var negativeButton: InteractionDialogButton? = null
        private var fullWidth = false
        private var showDivider = false
        private var animated = false
        private var cancelOnTouchOutside = false

        private var cancelable = true
        private var autoDismiss = true

        private var themeResId = DialogThemes.defaultTheme
        private var type: DialogType = DialogType.DIALOG

        private var viewProvider: ViewProvider = DefaultViewProvider()

        /**
         * build() passes this same Bundle instance, so values put after build() also show up in
         * configs already built from this builder.
         */
        private var extras = Bundle()

        fun build() = InteractionDialogConfig(
            title = title,
            message = message,
            image = image,
            positiveButton = positiveButton,
            negativeButton = negativeButton,
            cancelable = cancelable,
            autoDismiss = autoDismiss,
            fullWidth = fullWidth,
            showDivider = showDivider,
            animated = animated,
            cancelOnTouchOutside = cancelOnTouchOutside,
            themeResId = themeResId,
            type = type,
            viewProvider = viewProvider,
            extras = extras
        )

        /**
         * Each setter returns the builder through apply, so calls chain, e.g.
         * Builder(title).setMessage(msg).setCancelable(false).build().
         */
        fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }
        fun setCancelOnTouchOutside(cancelOnTouchOutside: Boolean) =
            apply { this.cancelOnTouchOutside = cancelOnTouchOutside }
        /**
         * Both put methods write into extras under the given name, and reusing a name replaces the
         * earlier value.
         */
        fun putLong(name: String, value: Long) = apply { extras.putLong(name, value) }
        fun putParcelable(name: String, param: Parcelable) = apply { extras.putParcelable(name, param) }
        fun setFullWidth(fullWidth: Boolean) = apply { this.fullWidth = fullWidth }
        fun setImage(image: InteractionDialogImage?) = apply { this.image = image }
        fun setMessage(message: CharSequence?) = apply { this.message = message }
        fun setPositiveButton(positiveButton: InteractionDialogButton?) = apply { this.positiveButton = positiveButton }
        fun setNegativeButton(negativeButton: InteractionDialogButton?) = apply { this.negativeButton = negativeButton }
        fun setAutoDismiss(autoDismiss: Boolean) = apply { this.autoDismiss = autoDismiss }
        fun setAnimated(animated: Boolean) = apply { this.animated = animated }
        fun setThemeResId(themeResId: Int) = apply { this.themeResId = themeResId }
        fun setType(type: DialogType) = apply { this.type = type }
        fun setShowDivider(showDivider: Boolean) = apply { this.showDivider = showDivider }
        fun setViewProvider(viewProvider: ViewProvider) = apply {
            this.viewProvider = viewProvider
        }
    }

    class ConfigCreator : Parcelable.Creator<InteractionDialogConfig> {

        /**
         * Named arguments are evaluated in written order, so each read here consumes the parcel in
         * the sequence writeToParcel produced.
         */
        override fun createFromParcel(parcel: Parcel) = InteractionDialogConfig(
            title = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
            message = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
            image = if (parcel.readInt() == 0) null else InteractionDialogImage.CREATOR.createFromParcel(parcel),
            positiveButton = if (parcel.readInt() == 0) null else InteractionDialogButton.CREATOR.createFromParcel(parcel),
            negativeButton = if (parcel.readInt() != 0)InteractionDialogButton.CREATOR.createFromParcel(parcel) else null,
            cancelable = parcel.readInt() != 0,
            autoDismiss = parcel.readInt() != 0,
            fullWidth = parcel.readInt() != 0,
            showDivider = parcel.readInt() != 0,
            animated = parcel.readInt() != 0,
            cancelOnTouchOutside = parcel.readInt() != 0,
            themeResId = parcel.readInt(),
            type = DialogType.valueOf(parcel.readString()),
            viewProvider = parcel.readSerializable() as ViewProvider,
            extras = parcel.readBundle(InteractionDialogConfig::class.java.classLoader)
        )

        override fun newArray(size: Int) = arrayOfNulls<InteractionDialogConfig>(size)
    }

    override fun describeContents() = 0

    /**
     * Worked layout: with no image, a positive button with text id X and no negative button, the
     * three optional slots write the ints 0, 1, X, 0 before the six boolean ints.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        TextUtils.writeToParcel(title, out, flags)
        TextUtils.writeToParcel(message, out, flags)

        if (image == null) out.writeInt(0) else {
            out.writeInt(1)
            image.writeToParcel(out, flags)
        }

        if (positiveButton == null) out.writeInt(0) else {
            out.writeInt(1)
            positiveButton.writeToParcel(out, flags)
        }

        if (negativeButton == null) out.writeInt(0) else {
            out.writeInt(1)
            negativeButton.writeToParcel(out, flags)
        }

        out.writeInt(if (cancelable) 1 else 0)
        out.writeInt(if (autoDismiss) 1 else 0)
        out.writeInt(if (fullWidth) 1 else 0)
        out.writeInt(if (showDivider) 1 else 0)
        out.writeInt(if (animated) 1 else 0)
        out.writeInt(if (cancelOnTouchOutside) 1 else 0)

        // themeResId goes out raw, with no check that it names a real theme.
        out.writeInt(themeResId)
        out.writeString(type.name)
        // Throws at write time if the ViewProvider implementation can't be serialized.
        out.writeSerializable(viewProvider)

        out.writeBundle(extras)
    }


    companion object {
        @JvmField
		val CREATOR: Parcelable.Creator<InteractionDialogConfig> = ConfigCreator()
	}
}
