package com.zenrolio.foundation.android.userinteraction.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenrolio.foundation.android.userinteraction.R
import views.ViewProvider

/**
 * The interaction dialog's own content: icon, title, message and two buttons.
 */
class DefaultViewProvider : ViewProvider {
    override fun createView(inflater: LayoutInflater, parent: ViewGroup): View =
        inflater.inflate(R.layout.activity_interaction_dialog_default_view, parent, false)
}
