/*
 * Sets up the application in three stages. Construction registers a crash classifier, attaching
 * the base context installs multidex, and onCreate initialises app services, creates the settings
 * object, and registers debug actions and an intent filter. The class also supplies the purchase
 * configuration and the analytics providers to its base class. It provides the rating and feedback
 * configs through the provider interfaces it implements.
 */
package com.zenrolio.period

import analytics.Analytics
import analytics.DefaultAnalyticsProvider
import android.app.Activity
import android.content.Context
import android.content.Intent
import app.ApplicationBase
import appsettings.DefaultApplicationSettings
import androidx.multidex.MultiDex as BaseContextInstaller
import com.zenrolio.foundation.android.ApplicationDelegateBase
import com.zenrolio.foundation.android.ExceptionClassifier as ErrorHandler
import com.zenrolio.foundation.android.UnwantedStartActivityDetector as IntentRouter
import com.zenrolio.foundation.android.advertising.provider.ProviderRegistry
import com.zenrolio.foundation.inapppurchase.googleplay.GooglePlayInAppPurchaseClient
import com.zenrolio.marketing.service.NotificationPromotionService
import com.zenrolio.period.activity.FlutterErrorActivity
import initializer.AppInitializer
import primaryanalytics.PrimaryAnalyticsProvider
import products.ProductCatalog
import app.purchase.NoOpInHouseConfiguration
import purchase.PurchaseConfig
import purchasestorage.PurchaseStorage
import secondaryanalytics.SecondaryAnalyticsProvider
import appsettings.ApplicationSettings
import app.config.FeedbackConfigKt
import app.config.RatingConfigKt
import app.feedback2.FeedbackConfigProvider
import app.rating.RatingConfigProvider

class PeriodApplication : ApplicationBase(), RatingConfigProvider, FeedbackConfigProvider {

    companion object {
        /**
         * Assigned only in onCreate. Because the property is lateinit, getApplicationSettings
         * throws if it is called before then.
         */
        private lateinit var applicationSettings: ApplicationSettings

        fun getApplicationSettings() = applicationSettings

        /**
         * Casts the shared delegate instance, so it works only while that instance is this class.
         */
        fun getInstance() = ApplicationDelegateBase.getInstance() as PeriodApplication

        /**
         * Returns true for every intent passed to the filter registered in onCreate.
         */
        private fun acceptIntent(intent: Intent) = true
    }

    /**
     * Runs at construction, so the classifier is registered before attachBaseContext and onCreate
     * run.
     */
    init {
        setupErrorHandler()
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Installs the secondary dex files right after the base context is attached, before
        // onCreate or anything else that may load their classes.
        BaseContextInstaller.install(base)
    }

    // Opens a dedicated screen when the Flutter native library could not be loaded
    private fun setupErrorHandler() {
        exceptionHandler.addClassifier(object : ErrorHandler {
            // Once set, every later call returns the same code without looking at the throwable,
            // so this instance starts the error screen at most once.
            private var handled = false

            override fun getErrorCode(throwable: Throwable?): String? {
                if (handled) return "PC-5519"
                // Only a RuntimeException with a non-empty stack trace is classified, and its
                // message must name libflutter.so together with "not found" or "couldn't find";
                // anything else returns null. Example: a message containing "libflutter.so" and
                // "not found" matches, but "libflutter.so failed to load" does not.
                val crash = throwable as? RuntimeException ?: return null

                if (crash.stackTrace.isEmpty()) return null

                val errorMessage = crash.message
                if (errorMessage == null || !errorMessage.contains("libflutter.so") ||
                    (!errorMessage.contains("not found") && !errorMessage.contains("couldn't find"))
                ) {
                    return null
                }

                handled = true

                // Launched from the application context, so NEW_TASK is required; CLEAR_TASK
                // replaces whatever task was running.
                startActivity(
                    Intent(applicationContext, FlutterErrorActivity::class.java).apply {
                        addFlags(
                            Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK or
                                    Intent.FLAG_ACTIVITY_NEW_TASK,
                        )
                    },
                )

                return "PC-5519"
            }
        })
    }

    /**
     * A single PurchaseStorage instance is shared by the Play billing client and the config. The
     * product list holds nine entries, including the discount and trial variants.
     */
    override fun createPurchaseConfig(): PurchaseConfig {
        val purchaseStorage = PurchaseStorage()
        return PurchaseConfig(
            GooglePlayInAppPurchaseClient(purchaseStorage),
            purchaseStorage,
            listOf(
                ProductCatalog.getMonthlySubscription(),
                ProductCatalog.getYearlySubscription(),
                ProductCatalog.getLifetimePurchase(),
                ProductCatalog.getMonthlySubscriptionDiscount(),
                ProductCatalog.getYearlySubscriptionDiscount(),
                ProductCatalog.getLifetimePurchaseDiscount(),
                ProductCatalog.getMonthlySubscriptionTrial(),
                ProductCatalog.getYearlySubscriptionTrial(),
                ProductCatalog.getWorkbookPurchase(),
            ),
            NoOpInHouseConfiguration(),
        )
    }

    /**
     * The three fixed providers come first, followed by whatever extraAnalytics holds.
     */
    override fun createAnalytics(): List<Analytics> = listOf(
        PrimaryAnalyticsProvider(this),
        SecondaryAnalyticsProvider(this, ProductCatalog.getPremiumProduct()),
        DefaultAnalyticsProvider(),
    ) + extraAnalytics


    /**
     * The order is super.onCreate, then AppInitializer, then the settings. Anything that calls
     * getApplicationSettings during AppInitializer.initialize would find it unset.
     */
    override fun onCreate() {
        super.onCreate()
        AppInitializer.initialize()
        applicationSettings = DefaultApplicationSettings()
        NotificationPromotionService.registerDebugActions()
        registerIntentHandler()
    }

    private fun registerIntentHandler() {
        IntentRouter.getInstance().addFilter { intent ->
            acceptIntent(intent)
        }
    }

    /**
     * The rating sheet's and the feedback screen's configs, where a screen is opened without one.
     */
    override fun getRatingConfig() = RatingConfigKt.createRatingConfig(this)

    override fun getFeedbackConfig() = FeedbackConfigKt.createFeedbackConfig(this)

    /**
     * Forwards all three arguments unchanged to ProviderRegistry.initialize.
     */
    fun showInterstitial(activity: Activity, show: Boolean, onComplete: Runnable) {
        ProviderRegistry.initialize(activity, show, onComplete)
    }
}
