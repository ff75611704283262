/*
 * Builds a banner ad container, places it in the host's frame, and hides or shows it. initialize
 * must run first: showAds and setActive act through container and do nothing while it is null.
 * initialize creates the ad configuration class by reflection and returns that instance's adHeight
 * as the container's height for every request.
 */
package session

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import app.banner.AdHeightProvider
import app.inhouse.BannerConfiguration
import app.purchase.StoreObserver
import com.zenrolio.foundation.advertising.inhouse.DefaultInHouseConfiguration
import com.zenrolio.foundation.advertising.settings.IAdConfiguration
import com.zenrolio.foundation.android.advertising.banner.BannerAdContainer
import geometry.IntSize

/**
 * A banner session in a host's frame: a banner container as high as the ad configuration's
 * banner, showing the in-house banner in the banner configuration's subscription style. The
 * banner shows while the session is active.
 */
abstract class AdSession(
    private val activity: Activity,
    private val adConfiguration: Class<out IAdConfiguration>,
    storeObserver: StoreObserver,
    private val bannerConfiguration: BannerConfiguration,
    private val host: ActivityMobileAdsSessionHost,
) {
    private var container: BannerAdContainer? = null

    fun initialize(screenSize: IntSize) {
        // newInstance needs the configuration class to have an accessible no-argument constructor;
        // its exceptions pass straight to the caller.
        val configuration = adConfiguration.newInstance()
        container = BannerAdContainer(activity, AdHeightProvider { _, _ -> configuration.adHeight },
            object : DefaultInHouseConfiguration() {
                override fun getSubscriptionBannerStyle() = bannerConfiguration.subscriptionBannerStyle
            })
    }

    fun showAds(screenSize: IntSize) {
        // Before initialize, the let skips and nothing is shown. A screen width of 1080 gives
        // params of 1080 by WRAP_CONTENT, so the banner spans the width and takes its own height.
        container?.let { host.show(it, FrameLayout.LayoutParams(screenSize.width, FrameLayout.LayoutParams.WRAP_CONTENT)) }
    }

    fun setActive(active: Boolean) {
        // INVISIBLE rather than GONE keeps the banner's space in the layout while the session is
        // inactive.
        container?.visibility = if (active) View.VISIBLE else View.INVISIBLE
    }
}
