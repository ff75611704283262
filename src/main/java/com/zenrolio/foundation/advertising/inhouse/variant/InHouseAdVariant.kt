/*
 * Subclasses share the activity they build views in and start screens from. Each one decides which
 * of its views receive the given click listener.
 */
package com.zenrolio.foundation.advertising.inhouse.variant

import android.app.Activity
import android.view.View
import android.view.ViewGroup

/**
 * One kind of in-house banner: it builds its view, acts on a click, and is told when it shows.
 */
abstract class InHouseAdVariant(protected val activity: Activity) {

    abstract fun createView(parent: ViewGroup, clickListener: View.OnClickListener): View

    abstract fun onClick()

    abstract fun onShow()
}
