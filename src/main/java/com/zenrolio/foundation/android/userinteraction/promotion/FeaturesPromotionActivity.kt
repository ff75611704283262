/*
 * Shows the feature promotion screen, built from a parcelable `FeaturesPromotionConfig`. The
 * `Launcher` companion wraps the config in a `Promotion` subclass to decide eligibility, logs the
 * show event, starts the activity with the config in the intent extras and records that it was
 * shown. The activity reads the config back lazily, applies its night mode and theme before
 * `super.onCreate`, and fills a list with a styled header message followed by the features.
 * Leaving through the toolbar, the button or back each logs its own analytics event.
 */
package com.zenrolio.foundation.android.userinteraction.promotion

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.ActivityCompat
import androidx.core.content.IntentCompat
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.core.view.get
import androidx.recyclerview.widget.RecyclerView
import app.viewbinding.ActivityViewBinder as ActivityViewBindingBinder
import analytics.params.AnalyticsLogger.logEvent as log
import androidx.core.content.ContextCompat as ColorUtils
import com.zenrolio.foundation.android.ApplicationDelegateBase
import com.zenrolio.foundation.android.BaseActivity as ThemedActivity
import com.zenrolio.foundation.android.userinteraction.promotion.config.FeaturesPromotionConfig
import com.zenrolio.foundation.android.userinteraction.promotion.databinding.ActivityFeaturesPromotionBinding
import app.promotion2.FeatureListAdapter as FeaturesAdapter
import app.promotion2.PromotionHandler as Promotion
import promotion.PromotionColors
import app.promotion2.WhatsNewAnalytics.INSTANCE as PromotionEvents
import promotion.PromotionLayouts
import app.promotion.SettingsPromotionDialogVersionStore as PromotionSettings
import tracking.EventTracker
import by.kirich1409.viewbindingdelegate.viewBinding

internal class FeaturesPromotionActivity : ThemedActivity(PromotionLayouts.ACTIVITY_FEATURES_PROMOTION) {

    companion object Launcher {

        /**
         * Connects the config, the settings-backed store and the application services to the
         * `Promotion` base class, which makes the `shouldShow` and `markShown` decisions.
         */
        private class PromotionState(
            private val config: FeaturesPromotionConfig,
        ) : Promotion() {
            override fun getConfig() = config
            override fun getStartup() = PromotionSettings(ApplicationDelegateBase.getApplicationSettings())
            override fun getState() = ApplicationDelegateBase.getInstance().services
        }

        /**
         * Appends the app name and, when a suffix is set, a space plus the suffix coloured with
         * the accent colour; for example, name "Notes" and suffix "Pro" give "Notes Pro" with only
         * "Pro" coloured.
         */
        fun buildMessage(context: Context, config: FeaturesPromotionConfig): CharSequence {
            return buildSpannedString {
                append(context.getString(config.appName))
                val appNameSuffix = config.appNameSuffix
                if (appNameSuffix != null) {
                    append(" ")
                    val accentColor = ColorUtils.getColor(context, PromotionColors.ACCENT)
                    inSpans(ForegroundColorSpan(accentColor)) {
                        append(context.getString(appNameSuffix))
                    }
                }
            }
        }

        /**
         * A new state object is built on every call, so `canShow` and `showIfEligible` share
         * nothing between calls.
         */
        private fun createState(config: FeaturesPromotionConfig) = PromotionState(config)

        private fun startPromotion(activity: Activity, config: FeaturesPromotionConfig) {
            val intent = Intent(null, null, activity, FeaturesPromotionActivity::class.java)
            // This key must match the one read by `config`; otherwise the activity fails when it
            // starts.
            intent.putExtra("KEY_CONFIG", config)
            activity.startActivity(intent)
        }

        /**
         * Starts the screen without any eligibility check, without logging a show event and
         * without calling `markShown`.
         */
        fun show(activity: Activity, config: FeaturesPromotionConfig) {
            startPromotion(activity, config)
        }

        fun canShow(config: FeaturesPromotionConfig): Boolean {
            return createState(config).shouldShow()
        }

        /**
         * The show event is logged and `markShown` is called only when `shouldShow` is true; the
         * returned value tells the caller whether the screen was started.
         */
        fun showIfEligible(activity: Activity, config: FeaturesPromotionConfig): Boolean {
            val state = createState(config)
            val canShow = state.shouldShow()
            if (canShow) {
                log(PromotionEvents.createShowEvent())
                startPromotion(activity, config)
                state.markShown()
            }
            return canShow
        }
    }

    private val binding by viewBinding(
        ActivityViewBindingBinder(
            ActivityFeaturesPromotionBinding::class.java,
            // Without a root view id the binding uses the first child of the content view
            viewProvider = { activity: Activity ->
                val rootViewId = -1
                if (rootViewId != -1) {
                    ActivityCompat.requireViewById<View>(activity, rootViewId)
                } else {
                    (ActivityCompat.requireViewById<View>(this, android.R.id.content) as ViewGroup)[0]
                }
            },
        )::bind,
    )
    /**
     * Lazy, so the first read happens in `applyThemeMode`; a missing extra throws
     * `IllegalStateException` with the message below.
     */
    private val config: FeaturesPromotionConfig by lazy {
        checkNotNull(intent.getParcelableExtra<FeaturesPromotionConfig>("KEY_CONFIG")) {
            "Intent does not contain a parcelable value with the key: KEY_CONFIG."
        }
    }
    /**
     * Built on first use in `setupViews`, once `config` can be read.
     */
    private val adapter by lazy { FeaturesAdapter(buildItems()) }
    /**
     * Created with the activity, given its sound and vibration settings in `onCreate`, and closed
     * by `closeActivity`.
     */
    private val tracker = EventTracker()

    private fun applyThemeMode() {
        delegate.localNightMode =
            if (config.isDarkTheme) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
    }

    private fun closeActivity() {
        tracker.close()
        finish()
    }

    /**
     * The header message is at position 0 and the features follow, so the list mixes element
     * types.
     */
    private fun buildItems(): List<Any> {
        val items = ArrayList<Any>()
        items.add(buildMessage(this, config))
        items.addAll(config.features)
        return items
    }

    /**
     * `scrolledY` adds up every vertical delta to track the current offset; for example, scrolling
     * down 30 and back up 30 returns it to 0 and hides the shadow. Because `scrollState` starts at
     * -1, scroll callbacks that arrive before any scroll-state change leave the shadow alone.
     */
    private fun setupScrollShadow() {
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            private var scrollState: Int = -1
            private var scrolledY: Int = 0

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                scrollState = newState
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                scrolledY += dy
                if (scrollState >= 0) {
                    binding.toolbar.setShadowVisibility(scrolledY != 0)
                }
            }
        })
    }

    private fun setupViews() {
        binding.button.setText(config.buttonText)

        binding.recyclerView.adapter = adapter
        binding.toolbar.setNavigationOnClickListener {
            log(PromotionEvents.createCloseEvent())
            closeActivity()
        }
        binding.button.setOnClickListener {
            log(PromotionEvents.createGotItEvent())
            closeActivity()
        }
    }

    /**
     * The back event is logged after the default back handling has run.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        log(PromotionEvents.createBackEvent())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Night mode and theme must be set before `super.onCreate` so that the views are inflated
        // with them.
        applyThemeMode()
        setTheme(config.theme)
        super.onCreate(savedInstanceState)
        tracker.trackSettings(config.isVibrationEnabled, config.isSoundEnabled)
        setupViews()
        setupScrollShadow()
    }
}
