/*
 * Holds the frame that banners appear in; after show, the given banner is the frame's only child,
 * with the given layout params.
 */
package session

import android.app.Activity
import android.view.View
import android.widget.FrameLayout

/**
 * Where a session's banner goes: a frame of the activity's layout.
 */
class ActivityMobileAdsSessionHost(activity: Activity, private val frame: FrameLayout) {
    fun show(banner: View, layoutParams: FrameLayout.LayoutParams) {
        frame.removeAllViews()
        frame.addView(banner, layoutParams)
    }
}
