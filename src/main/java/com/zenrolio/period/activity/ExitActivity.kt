/*
 * Exit confirmation screen with an optional native ad. start launches the screen with a fade and
 * an ads flag, after allowing the intent through the start detector. onCreate restores the theme
 * saved in onSaveInstanceState and sets night mode before super.onCreate. It then inflates the
 * layout, localises the texts and applies themed drawables. Confirm logs the choice, exits the app
 * lifecycle and finishes the task's activities; cancel and the device back button log the choice
 * and finish with a fade. When an ad displays, the root switches to the ads constraints and the ad
 * view is added to its container, and onDestroy clears the controller's listener.
 */
package com.zenrolio.period.activity

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.os.Build
import android.os.Bundle
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import app.AppTheme
import com.brc.PeriodTrackerDiary.R
import com.zenrolio.foundation.advertising.provider.content.AdInfo
import com.zenrolio.foundation.advertising.provider.content.NativeAdInfo
import com.zenrolio.foundation.advertising.provider.content.OnAdShowListener
import com.zenrolio.foundation.android.BaseActivity
import com.zenrolio.foundation.android.ApplicationDelegateBase
import com.zenrolio.foundation.android.UnwantedStartActivityDetector as IntentRouter
import analytics.params.AnalyticsLogger
import app.insets.InitialPadding
import app.insets.InitialPaddingListener as InsetsUtils
import locale.LocaleManager
import app.ads5.NativeAdHolder

class ExitActivity : BaseActivity() {

    /**
     * Set in onCreate and used by the ad display callback to animate the constraint change.
     */
    private var rootLayout: ConstraintLayout? = null

    /**
     * Any failure, such as a missing asset, is logged and stops the remaining steps. The buttons
     * may then be themed while the header image or gradient is absent.
     */
    private fun applyThemeDrawables() {
        try {
            val theme = AppTheme.getInstance()
            findViewById<View>(R.id.btn_exit_cancel)
                .setBackground(theme.getCancelButtonBackground(this))
            findViewById<View>(R.id.btn_exit_confirm)
                .setBackground(theme.getConfirmButtonBackground(this))
            val headerImage = findViewById<ImageView>(R.id.header_image)
            val headerDrawable = Drawable.createFromStream(assets.open(theme.getHeaderImagePath()), null)
            headerImage.setImageDrawable(headerDrawable)
            setupHeaderGradient()
        } catch (e: Exception) {
            AnalyticsLogger.logException(e)
        }
    }

    /**
     * Logs an "ExitScreen" event with one "Result" string parameter that names how the screen was
     * left.
     */
    private fun logExitEvent(method: String) {
        AnalyticsLogger.logEvent("ExitScreen") { with(it) {
            add(
                stringParam("Result", method)
            )
        } }
    }

    /**
     * Exits the app lifecycle first, then finishAffinity finishes this activity and every activity
     * below it with the same affinity in the task.
     */
    private fun onConfirmClick(v: View) {
        logExitEvent("Exit confirm")
        ApplicationDelegateBase.getInstance().lifecycle.exit()
        finishAffinity()
    }

    private fun onCancelClick(v: View) {
        logExitEvent("Back UI button")
        finish()
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    /**
     * Does nothing when no shared controller is set. The dismiss and error callbacks leave the
     * screen unchanged.
     */
    private fun showNativeAd() {
        val nativeAdController = NativeAdHolder.getController()
        if (nativeAdController != null) {
            nativeAdController.showAd(object : OnAdShowListener {
                override fun onDismiss(adInfo: AdInfo) {
                }

                override fun onDisplay(adInfo: AdInfo) {
                    // The delayed transition animates the switch from the current constraints to
                    // those cloned from activity_exit_ads, which are then applied to the same
                    // root.
                    TransitionManager.beginDelayedTransition(rootLayout!!)
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(this@ExitActivity, R.layout.activity_exit_ads)
                    constraintSet.applyTo(rootLayout!!)
                    // A null wrapper skips adding the ad view, while the ads constraints stay
                    // applied.
                    val wrapper = (adInfo as NativeAdInfo).getNativeAdViewWrapper()
                    if (wrapper != null) {
                        val accentColor = AppTheme.getInstance().getAccentColor()
                        // Keeps the accent's RGB and sets alpha to 0.6 of 255, truncated to 153.
                        // Example: accent 0xFF2196F3 becomes 0x992196F3.
                        wrapper.applyAccentColor(
                            Color.argb(
                                (255 * 0.6f).toInt(),
                                accentColor shr 16 and 0xFF,
                                accentColor shr 8 and 0xFF,
                                accentColor and 0xFF
                            )
                        )

                        var nativeAdsContainer: ViewGroup? = findViewById<ViewGroup?>(R.id.native_ads_container)
                        if (nativeAdsContainer != null) {
                            nativeAdsContainer.addView(wrapper.adView as View)
                        }
                        if (nativeAdsContainer != null) {
                            nativeAdsContainer.setVisibility(View.VISIBLE)
                        }
                    }
                }

                override fun onError(message: String, adInfo: AdInfo) {
                }
            })
        }
    }

    /**
     * Builds a top-to-bottom fade of the floor-2 background color. The alphas 0.68, 0.54 and 0
     * truncate to 173, 137 and 0, placed at positions 0, 0.35 and 1.
     */
    private fun setupHeaderGradient() {
        val gradientView = findViewById<View>(R.id.header_foreground_gradient)
        val baseColor = ContextCompat.getColor(this, R.color.calendar_background_floor_2)
        val alpha = 0.68f
        val alpha2 = 0.54f
        val alpha3 = 0.0f
        val colors = intArrayOf(
            Color.argb(
                (255 * alpha).toInt(),
                baseColor shr 16 and 0xFF,
                baseColor shr 8 and 0xFF,
                baseColor and 0xFF
            ),

            Color.argb(
                (255 * alpha2).toInt(),
                baseColor shr 16 and 0xFF,
                baseColor shr 8 and 0xFF,
                baseColor and 0xFF
            ),

            Color.argb(
                (255 * alpha3).toInt(),
                baseColor shr 16 and 0xFF,
                baseColor shr 8 and 0xFF,
                baseColor and 0xFF
            )
        )
        val positions = floatArrayOf(0.0f, 0.35f, 1.0f)
        // GradientDrawable supports color positions only from API 29
        if (Build.VERSION.SDK_INT >= 29) {
            val gradientDrawable = GradientDrawable()
            gradientDrawable.orientation = GradientDrawable.Orientation.TOP_BOTTOM
            gradientDrawable.setColors(colors, positions)
            gradientView.setBackground(gradientDrawable)
        } else {
            // Posted so the view is laid out first, because the shader's coordinates come from its
            // width and height, which are 0 before layout.
            gradientView.post(Runnable {
                applyGradientBackground(
                    gradientView,
                    colors,
                    positions
                )
            })
        }
    }

    /**
     * Draws the gradient along a vertical line through the horizontal centre, from top to bottom.
     * CLAMP repeats the end colors past either end, and the line uses the view's size at the
     * moment of the call.
     */
    private fun applyGradientBackground(
        view: View,
        colors: IntArray,
        positions: FloatArray
    ) {
        val shader = LinearGradient(
            view.getWidth() / 2.0f,
            0.0f,
            view.getWidth() / 2.0f,
            view.getHeight().toFloat(),
            colors,
            positions,
            Shader.TileMode.CLAMP
        )
        val shapeDrawable = ShapeDrawable(RectShape())
        shapeDrawable.getPaint().setShader(shader)
        view.setBackground(shapeDrawable)
    }

    /**
     * Behaves the same as the cancel button except for the logged value.
     */
    override fun onBackPressed() {
        logExitEvent("Back Device button")
        finish()
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A recreated screen restores the theme name and dark mode saved by onSaveInstanceState
        // before anything reads AppTheme. A fresh start uses the current theme.
        if (savedInstanceState != null && savedInstanceState.containsKey("EXTRA_THEME")) {
            val themeName = savedInstanceState.getString("EXTRA_THEME")
            val isDarkMode = savedInstanceState.getBoolean("EXTRA_IS_DARK_MODE")
            AppTheme.setTheme(themeName!!, isDarkMode)
        }
        // Night mode is set before super.onCreate so that the first inflation already uses the
        // matching resources.
        getDelegate().setLocalNightMode(if (AppTheme.getInstance().isDarkMode()) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO)

        super.onCreate(savedInstanceState)

        // Content draws behind the system bars, and ApplyInsetPadding adds the bottom bar height
        // back as padding.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false)

        setContentView(R.layout.activity_exit)

        rootLayout = findViewById<ConstraintLayout?>(R.id.exit_activity_root)
        if (rootLayout != null) {
            InsetsUtils.applyInitialPadding(rootLayout!!, ApplyInsetPadding)
        }

        // Texts are read through the context returned by LocaleManager.wrapContext rather than
        // through the activity's own resources.
        val context = LocaleManager.wrapContext(this)

        (findViewById<TextView>(R.id.exit_app_msg)).setText(context.getString(R.string.exit_app))
        (findViewById<TextView>(R.id.btn_exit_cancel)).setText(context.getString(R.string.exit_app_no))
        (findViewById<TextView>(R.id.btn_exit_confirm)).setText(context.getString(R.string.exit_app_yes))

        findViewById<View>(R.id.btn_exit_confirm).setOnClickListener { onConfirmClick(it) }
        findViewById<View>(R.id.btn_exit_cancel).setOnClickListener { onCancelClick(it) }
        applyThemeDrawables()

        // Ads are requested only when start passed showAds as true; the extra defaults to false.
        if (getIntent().getBooleanExtra("EXTRA_SHOW_ADS", false)) {
            showNativeAd()
        }
    }

    override fun onDestroy() {
        // The shared ad controller drops this screen's show listener whenever the screen is
        // destroyed, even if ads were never requested.
        val nativeAdController = NativeAdHolder.getController()
        if (nativeAdController != null) {
            nativeAdController.clearAdShowListener()
        }
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(
            "EXTRA_THEME",
            AppTheme.getInstance().getThemeName()
        )
        outState.putBoolean("EXTRA_IS_DARK_MODE", AppTheme.getInstance().isDarkMode())
        super.onSaveInstanceState(outState)
    }

    /**
     * Changes only the bottom padding, setting it to the view's original bottom padding plus the
     * system bar inset, so repeated inset passes do not add up. Example: an initial 16 px and a 48
     * px navigation bar give 64 px.
     */
    private object ApplyInsetPadding : (View, WindowInsetsCompat, InitialPadding) -> Unit {
        override fun invoke(view: View, insets: WindowInsetsCompat, initialPadding: InitialPadding) {
            val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(
                view.paddingLeft,
                view.paddingTop,
                view.paddingRight,
                initialPadding.bottom + systemInsets.bottom,
            )
        }
    }

    companion object {
        /**
         * The intent is registered with the start detector before launch. Request code 1001
         * returns to the caller's onActivityResult, and because this screen never sets a result,
         * the caller sees RESULT_CANCELED.
         */
        fun start(activity: Activity, showAds: Boolean) {
            val options = ActivityOptions.makeCustomAnimation(activity, R.anim.fade_in, R.anim.fade_out)
            val exitIntent = Intent(activity, ExitActivity::class.java).apply {
                putExtra("EXTRA_SHOW_ADS", showAds)
            }
            IntentRouter.getInstance().allowStart(exitIntent)
            activity.startActivityForResult(exitIntent, 1001, options.toBundle())
        }
    }
}
