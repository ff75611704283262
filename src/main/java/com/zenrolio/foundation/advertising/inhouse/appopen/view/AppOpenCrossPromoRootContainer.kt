/*
 * Has only the inflation constructor.
 */
package com.zenrolio.foundation.advertising.inhouse.appopen.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The cross-promotion screen's root: it lays its content out below the status bar.
 */
class AppOpenCrossPromoRootContainer(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    init {
        // Set after the superclass has read the XML attributes, so it overrides any
        // fitsSystemWindows value in the layout.
        fitsSystemWindows = true
    }
}
