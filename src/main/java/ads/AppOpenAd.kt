/*
 * A contract for a full-screen app-open ad: asked whether it should show, then shown over an
 * activity.
 */
package ads

import android.app.Activity

/**
 * A full-screen ad shown when the app opens.
 */
interface AppOpenAd {
    fun shouldShow(): Boolean

    /**
     * Shows the ad over the activity; false when there is nothing to show. The listener runs when
     * the ad is closed.
     */
    fun show(activity: Activity, dismissListener: Runnable?): Boolean
}
