package com.zenrolio.foundation.android.userinteraction.faq.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A clickable line of a FAQ screen (a footer link, "browse all"); its look comes from the layout's style. */
class FaqStateSelectorTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyle)
