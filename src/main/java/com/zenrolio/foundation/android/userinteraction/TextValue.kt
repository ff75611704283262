/*
 * Models UI text that is empty, literal, a string resource, or a formatted resource, all
 * parcelable.
 */
package com.zenrolio.foundation.android.userinteraction

import android.os.Parcelable
import androidx.annotation.StringRes
import java.io.Serializable
import kotlinx.parcelize.Parcelize

sealed interface TextValue : Parcelable {

    @Parcelize
    data object Empty : TextValue

    @Parcelize
    data class Raw(val text: CharSequence) : TextValue

    @Parcelize
    data class Res(@StringRes val resId: Int) : TextValue

    /**
     * Not a data class, so instances compare by reference.
     */
    @Parcelize
    class Formatted<T : Serializable>(@StringRes val resId: Int, vararg val args: T) : TextValue
}
