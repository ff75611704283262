/*
 * Hosts a playground screen that runs a banner ad session and a native ad, decorated with confetti
 * bursts. onCreate reads the ad provider class and the theme from the intent extras that start()
 * writes, applies the theme, wires the click handlers and calls setUpAds, which first touches the
 * lazy ad session and native controller. Both lazy values call newInstance on adsFactoryClass, so
 * neither may be read before onCreate assigns it, and each builds its own provider instance.
 * finish logs how long the screen was open.
 */
package com.zenrolio.foundation.android.rewardedad.adsplayground

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.annotation.StyleRes
import androidx.appcompat.app.AppCompatActivity
import analytics.params.AnalyticsLogger
import app.playground.PlaygroundEvents
import com.zenrolio.androidx.lifecycle.Lifecycle.createObserver
import app.playground.ActivityAdShowListener
import com.zenrolio.foundation.advertising.provider.content.AdInfo
import com.zenrolio.foundation.advertising.provider.content.NativeAdInfo
import com.zenrolio.foundation.android.userinteraction.rewarded.R
import com.zenrolio.foundation.android.userinteraction.rewarded.databinding.ActivityAdsPlaygroundBinding
import app.usage.DurationFormatter
import app.ads6.AdProvider as AdsFactory
import geometry.IntSize
import java.util.Calendar
import session.ActivityMobileAdsSessionHost
import session.AdSession
import by.kirich1409.viewbindingdelegate.viewBinding
import nl.dionsegijn.konfetti.models.Shape
import nl.dionsegijn.konfetti.models.Size

internal class NativeAndBannerAdsActivity : AppCompatActivity(R.layout.activity_ads_playground) {

    private val binding by viewBinding(ActivityAdsPlaygroundBinding::bind)

    /**
     * Assigned only in onCreate from the intent extra; any earlier read throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adsFactoryClass: Class<out AdsFactory>
    private val adSession by lazy { createAdSession() }
    private val nativeAdController by lazy { createNativeAdController() }
    /**
     * Captured when the activity object is constructed, before onCreate; finish subtracts it to
     * get the open time in milliseconds.
     */
    private val startTime = Calendar.getInstance().timeInMillis

    private fun handleTouch(event: MotionEvent) {
        // getGlobalVisibleRect fills the rect with the confetti view's visible bounds, so
        // subtracting rect.top shifts the touch into the view's space: a touch at y 900 over a
        // view whose top is 200 bursts at 700.
        val rect = Rect().apply {
            binding.konfettiView.getGlobalVisibleRect(this)
        }
        buildKonfetti()
            .setPosition(event.x, event.y - rect.top)
            .burst(if (event.action == MotionEvent.ACTION_MOVE) 10 else 40)
    }

    /**
     * The session renders the banner through a host bound to frameLayout, using the configuration
     * class, banner and settings of a fresh provider instance.
     */
    private fun createAdSession(): AdSession {
        val adsFactory = adsFactoryClass.newInstance()
        val sessionHost = ActivityMobileAdsSessionHost(this, binding.frameLayout)
        return object : AdSession(
            this,
            adsFactory.configurationClass,
            adsFactory.banner,
            adsFactory.adSettings,
            sessionHost
        ) {}
    }

    /**
     * Calls newInstance again, so this controller comes from a different provider instance than
     * the one used by the ad session.
     */
    private fun createNativeAdController() = adsFactoryClass.newInstance().nativeAd

    /**
     * Returns a new builder on every call; callers choose the position and the emission mode. The
     * 0 to 359 degree direction spreads particles all around, and each one fades out within 1.5 s.
     */
    private fun buildKonfetti() = binding.konfettiView.build()
        .addColors(
            Color.RED,
            0xFFA500,
            Color.YELLOW,
            Color.GREEN,
            0x187BCD,
            Color.BLUE,
            0x5A009D,
        )
        .addShapes(Shape.Square, Shape.Circle)
        .addSizes(
            Size(12, 6f),
            Size(10, 5f),
            Size(8, 4f),
        )
        .setDirection(0.0, 359.0)
        .setTimeToLive(1500L)
        .setFadeOutEnabled(true)
        .setSpeed(2.0f, 5.0f)

    /**
     * Recomputed on each read from the current display metrics.
     */
    private val screenSize
        get() = IntSize(
            resources.displayMetrics.widthPixels,
            resources.displayMetrics.heightPixels,
        )

    /**
     * Runs once: it hides the second image and detaches the root listener, so later taps on the
     * root do nothing.
     */
    private fun onRootClick(view: View) {
        binding.secondImageView.visibility = View.GONE
        binding.root.setOnClickListener(null)
        binding.root.isClickable = false
    }

    private fun onCloseClick(view: View) {
        finish()
    }

    /**
     * initialize runs before showAds, both at the current screen size. Of the callbacks given to
     * createObserver, only the third and fourth act, turning the session active and inactive. The
     * native ad is shown once the controller reports a load.
     */
    private fun setUpAds() {
        adSession.initialize(screenSize)
        adSession.showAds(screenSize)
        createObserver(lifecycle, {},
            { adSession.setActive(true) },
            { adSession.setActive(false) }, {}, {}, {}
        )
        nativeAdController.setAdLoadedListener2 { nativeAdController.showAd(ActivityAdShowListener(this)) }
    }

    /**
     * Logs the bucketed open duration before delegating, so every call to finish, including
     * onCloseClick, sends the close event.
     */
    override fun finish() {
        val difference = Calendar.getInstance().timeInMillis - startTime
        AnalyticsLogger.logEvent(PlaygroundEvents.instance.getActivityCloseEvent(DurationFormatter.bucketDuration(difference)))
        super.finish()
    }

    companion object {
        /**
         * JvmStatic lets Java callers reach it on the class; it forwards to the private
         * showNativeAd.
         */
        @JvmStatic
        fun handleAdDisplay(activity: NativeAndBannerAdsActivity, adInfo: AdInfo) = activity.showNativeAd(adInfo)

        /**
         * The provider class goes in as a Serializable extra under the key that onCreate reads
         * back.
         */
        fun start(activity: Activity, adsFactoryClass: Class<out AdsFactory>, @StyleRes style: Int) {
            with(Intent(activity, NativeAndBannerAdsActivity::class.java)) {
                putExtra("EXTRA_ADS_FACTORY", adsFactoryClass)
                putExtra("EXTRA_STYLE", style)
                activity.startActivity(this)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // From API 33 the typed getSerializable overload is used, and older versions cast the
        // untyped result. If the extra is missing, the !! below throws.
        val adsFactory = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.extras?.getSerializable("EXTRA_ADS_FACTORY", Class::class.java)
        } else {
            intent.extras?.getSerializable("EXTRA_ADS_FACTORY") as? Class<*>
        }
        adsFactoryClass = adsFactory!! as Class<out AdsFactory>
        // The theme has to be applied before super.onCreate()
        this.setTheme(intent.extras?.getInt("EXTRA_STYLE") ?: R.style.PlaygroundTheme_Default)
        super.onCreate(savedInstanceState)
        with(binding) {
            // Posting 300 ms later lets the root be laid out so that root.width is set. The
            // emitter spans from 50 px left of the screen to 50 px past its right edge, just above
            // the top, streaming 800 particles per second for 1 s.
            root.postDelayed({
                buildKonfetti()
                    .setPosition(-50f, root.width + 50f, -50f, -50f)
                    .streamFor(800, 1000L)
            }, 300)
            root.setOnClickListener(this@NativeAndBannerAdsActivity::onRootClick)
            firstImageView.setOnClickListener(this@NativeAndBannerAdsActivity::onCloseClick)
            setUpAds()
        }
        AnalyticsLogger.logEvent(PlaygroundEvents.instance.getActivityOpenEvent())
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Only presses and drags spawn confetti; every event still goes to the superclass, and its
        // result is returned.
        if (event?.action == MotionEvent.ACTION_DOWN || event?.action == MotionEvent.ACTION_MOVE) {
            handleTouch(event)
        }
        return super.onTouchEvent(event)
    }

    private fun showNativeAd(adInfo: AdInfo) {
        // The cast throws for any AdInfo that is not a NativeAdInfo. Removing the old views first
        // leaves exactly one ad view in the overlay.
        val nativeAdInfo = adInfo as NativeAdInfo
        binding.overlayFrame.removeAllViews()
        binding.overlayFrame.addView(nativeAdInfo.nativeAdViewWrapper.adView as View)
        binding.overlayFrame.visibility = View.VISIBLE
    }
}
