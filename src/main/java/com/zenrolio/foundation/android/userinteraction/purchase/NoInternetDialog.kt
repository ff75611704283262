/*
 * Builds a dialog from the dialog_no_internet layout under the theme the caller passes. It has no
 * callback of its own, so a caller that must react when it closes sets a dismiss listener, as
 * SubscriptionActivity2 does.
 */
package com.zenrolio.foundation.android.userinteraction.purchase

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatDialog
import com.zenrolio.foundation.android.userinteraction.R
import com.zenrolio.foundation.android.userinteraction.databinding.DialogNoInternetBinding

/**
 * Tells that the store could not be reached, in the purchase and subscription screens' no-internet
 * dialog theme; its button closes it.
 */
class NoInternetDialog(context: Context, theme: Int) : AppCompatDialog(context, theme) {

    init {
        val view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_no_internet, null)
        setContentView(view)
        DialogNoInternetBinding.bind(view).dismissButton.setOnClickListener { dismiss() }
    }
}
