/*
 * Shows a full-screen cross-promotion for another app. The companion show() puts an
 * AppOpenCrossPromoConfig into the intent, registers the intent with the start-guard registry and
 * stores a dismiss listener in companion state. onCreate then places the promoted app's icon, name
 * and feature rows beside this app's own icon and name, and logs a show event. It also wires the
 * install button to open the store listing. After a fixed delay a continue control fades in, and
 * only then can it be clicked. Back presses are ignored, so the screen closes only through
 * finish(), which runs the stored listener once and then clears it.
 */
package com.zenrolio.foundation.advertising.inhouse.appopen

import analytics.params.AnalyticsLogger as Analytics
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.dynamicanimation.animation.DynamicAnimation
import animation.createSpring
import animation.doOnEnd
import com.zenrolio.foundation.advertising.inhouse.appopen.databinding.AppOpenCrossPromoActivityBinding
import extras.bundleOrThrow
import fonts.TypefaceStyle
import fonts.createTypeface
import com.zenrolio.foundation.android.UnwantedStartActivityDetector as IntentRegistry
import platform.getAppName
import platform.getAppReferrer
import platform.startActivitySafely
import com.zenrolio.foundation.android.market.GooglePlayAppStore.GooglePlayStoreIntent
import units.dpToPx
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlin.math.roundToInt
import kotlin.time.Duration.Companion.milliseconds

class AppOpenCrossPromoActivity : AppCompatActivity(R.layout.app_open_cross_promo_activity) {
    private val binding by viewBinding(AppOpenCrossPromoActivityBinding::bind)
    private val config by bundleOrThrow<AppOpenCrossPromoConfig>(KEY_CONFIG)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Portrait is requested on every API level except API 26 (Android O), which keeps the
        // orientation it would otherwise get.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }

        super.onCreate(savedInstanceState)

        val fontPackage = TypefaceStyle.bold
        val boldFont = createTypeface(this, fontPackage)

        binding.appIcon.apply {
            // All corners are rounded to the pixel value that dpToPx gives for 18 with the system
            // display metrics. That value is rounded to a whole number first.
            shapeAppearanceModel = shapeAppearanceModel.toBuilder()
                .setAllCornerSizes(
                    dpToPx(
                        18,
                        Resources.getSystem().displayMetrics
                    ).roundToInt().toFloat()
                ).build()
        }
        binding.advertisementTextView.typeface =
            createTypeface(this, TypefaceStyle.regular)
        binding.appIcon.setImageResource(config.app.iconResId)
        binding.appName.apply {
            setText(config.app.appNameResId)
            typeface = boldFont
        }
        // This slot shows the host app's own launcher icon and name, not the promoted app's.
        binding.thisAppIcon.setImageDrawable(packageManager.getApplicationIcon(applicationInfo))
        binding.thisAppName.apply {
            text = getAppName(
                this@AppOpenCrossPromoActivity
            )
            typeface = boldFont
        }
        // Each feature string resource becomes its own inflated TextView, appended in list order.
        // Inflating with attachToRoot false lets the container supply the layout params, and
        // addView then attaches the view once.
        if (config.app.featuresList.isNotEmpty()) {
            val featureContainer = binding.crossPromoFeatures
            val layoutInflater = LayoutInflater.from(this)
            config.app.featuresList.forEach { featureResId ->
                val featureView = layoutInflater.inflate(
                    R.layout.app_open_cross_promo_feature,
                    featureContainer,
                    false
                ) as TextView
                featureView.setText(featureResId)
                featureContainer.addView(featureView)
            }
        }

        binding.installButton.setOnClickListener {
            val referrer = getAppReferrer(this@AppOpenCrossPromoActivity)
            // The Play Store intent carries the promoted app id, this app's referrer and the
            // source label "AppOpenCrossPromo". NEW_TASK opens the store in its own task. The
            // click is then logged, and finish() also fires the dismiss listener.
            val intent = GooglePlayStoreIntent(
                this@AppOpenCrossPromoActivity,
                config.app.appId,
                referrer!!,
                "AppOpenCrossPromo"
            )
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivitySafely(this@AppOpenCrossPromoActivity, intent)
            Analytics.logEvent(
                AppOpenCrossPromoEvents.click(this@AppOpenCrossPromoActivity, config.app)
            )
            finish()
        }

        // After the 1500 ms delay, the continue control is made visible at alpha 0 and springs to
        // full opacity. Its container becomes clickable and focusable only when that spring ends,
        // so the screen cannot be closed before the delay plus the fade.
        binding.continueLayout.postDelayed({
            binding.continueToApp.visibility = View.VISIBLE
            binding.continueToApp.alpha = 0f
            createSpring(binding.continueToApp, DynamicAnimation.ALPHA)
                .doOnEnd {
                    binding.continueLayout.isClickable = true
                    binding.continueLayout.isFocusable = true
                    binding.continueLayout.setOnClickListener {
                        Analytics.logEvent(
                            AppOpenCrossPromoEvents.close(
                                this@AppOpenCrossPromoActivity,
                                config.app
                            )
                        )
                        finish()
                    }
                }
                .animateToFinalPosition(1f)
            // The progress indicator's alpha springs to 0 in parallel with the continue fade.
            createSpring(binding.progressIndicator, DynamicAnimation.ALPHA)
                .doOnEnd {
                    binding.progressIndicator.visibility = View.VISIBLE
                }.animateToFinalPosition(0f)
        }, MIN_CLOSE_BUTTON_DELAY_TIME_MS.inWholeMilliseconds)

        // This one-shot listener removes itself on its first call. It then checks whether this
        // app's name was ellipsized on its first line; if so, it swaps the continue label for
        // R.string.localization_continue.
        binding.root.let { root ->
            root.viewTreeObserver.addOnGlobalLayoutListener(object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        root.viewTreeObserver.removeOnGlobalLayoutListener(this)

                        val layout = binding.thisAppName.layout

                        // Elvis binds tighter than >, so a null layout counts as 0 ellipsized
                        // characters and the label stays unchanged.
                        if (layout?.getEllipsisCount(0) ?: 0 > 0) {
                            binding.continueToApp.setText(R.string.localization_continue)
                        }
                    }
                })
        }
        Analytics.logEvent(
            AppOpenCrossPromoEvents.show(this, config.app)
        )
    }

    /**
     * With an empty body, back cannot dismiss the promo; install and continue are the only exits.
     */
    override fun onBackPressed() {
        // do not handle back-presses
    }

    /**
     * The listener runs after super.finish() and is then nulled, so a repeated finish() call does
     * not run it twice.
     */
    override fun finish() {
        super.finish()
        dismissListener?.run()
        dismissListener = null
    }

    companion object {
        const val KEY_CONFIG = "KEY_CONFIG"

        /**
         * This field is static, so it outlives any activity instance. A later show() overwrites a
         * listener that has not yet run.
         */
        private var dismissListener: Runnable? = null

        private val MIN_CLOSE_BUTTON_DELAY_TIME_MS = 1500L.milliseconds

        fun show(
            activity: Activity,
            config: AppOpenCrossPromoConfig,
            dismissListener: Runnable? = null
        ) {
            val intent = Intent(
                /* action = */ null,
                /* uri = */ null,
                /* context = */ activity,
                /* cls = */ AppOpenCrossPromoActivity::class.java
            )

            intent.putExtra(KEY_CONFIG, config)

            // The intent is allowed through the registry before it is launched, and the launch is
            // shown with a cross-fade.
            IntentRegistry.getInstance().allowStart(intent)
            activity.startActivity(intent)
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)

            // The listener is stored only after startActivity returns.
            this.dismissListener = dismissListener
        }
    }
}
