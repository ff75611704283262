package com.zenrolio.foundation.android.userinteraction.faq.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/** The free-text field of the FAQ feedback form. */
class FeedbackUserInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = android.R.attr.editTextStyle,
) : AppCompatEditText(context, attrs, defStyle)
