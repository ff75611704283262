package com.zenrolio.foundation.android.userinteraction.faq.view

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** The answer under an opened how-to row; its links (routes to other screens) take taps. */
class FaqHowToDescriptionTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyle) {

    /** Follows the clickable spans of a description. */
    object DescriptionMovementMethod : LinkMovementMethod()
}
