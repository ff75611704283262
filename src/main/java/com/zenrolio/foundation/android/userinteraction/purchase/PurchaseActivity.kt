/*
 * Runs a one-product purchase screen. onCreate reads a PurchaseConfig from the intent, applies its
 * theme and night mode, fills the title, summary and feature list, and registers a status updater
 * with PurchaseManager. The store answers only through that updater: a price for the configured
 * SKU goes onto the buy button, a connect or query failure opens NoInternetDialog, and a purchase
 * of exactly the configured product closes the screen. Open, ready, initiate, complete, close and
 * error each log an analytics event tagged with the config's placement, so they can be joined per
 * placement.
 */
package com.zenrolio.foundation.android.userinteraction.purchase

import analytics.params.AnalyticsLogger
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.PurchaseEvents
import app.purchase.PurchaseManager
import app.purchase2.PurchaseFeature
import app.purchase2.PurchaseFeatureAdapter
import app.usage.DurationFormatter
import billing.Product2
import billing.PurchaseError
import billing.PurchaseResult
import billing.PurchaseStatusUpdater
import com.zenrolio.foundation.android.userinteraction.R
import com.zenrolio.foundation.android.userinteraction.databinding.ActivityPurchaseBinding

/**
 * The single-product purchase screen that the rating and feedback screens hand on to: the
 * product's feature, its store price on the button, a purchase through PurchaseManager. It closes
 * once the product is bought or when dismissed; a store that cannot be reached shows the
 * no-internet dialog.
 */
class PurchaseActivity : AppCompatActivity() {

    private lateinit var config: PurchaseConfig
    private lateinit var binding: ActivityPurchaseBinding
    /**
     * Taken when the activity object is built, so the duration logged on a buy click counts from
     * then, not from when the price arrives; a recreated activity starts the clock again.
     */
    private val openedAt = System.currentTimeMillis()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Config, theme and night mode must be set before super.onCreate so the window and the
        // first inflation use them. An intent without the extra fails here with
        // IllegalStateException.
        config = checkNotNull(intent.getParcelableExtra(EXTRA_CONFIG)) { "No purchase config" }
        setTheme(config.theme)
        delegate.localNightMode =
            if (config.isDarkTheme) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
        super.onCreate(savedInstanceState)
        val view = LayoutInflater.from(this).inflate(R.layout.activity_purchase, null)
        setContentView(view)
        binding = ActivityPurchaseBinding.bind(view)

        binding.title.text = getString(config.appName)
        binding.purchaseDescription.text = config.supportSummary
        binding.featuresList.layoutManager = LinearLayoutManager(this)
        // A config whose feature title is empty gives the adapter no items, so no feature is
        // listed.
        binding.featuresList.adapter = PurchaseFeatureAdapter(
            listOf(PurchaseFeature(config.featureTitle, config.featureSummary)).filter { it.title.isNotEmpty() }
        )
        binding.purchaseButton.setOnClickListener { onPurchaseClicked() }
        binding.dismissButton.setOnClickListener {
            AnalyticsLogger.logEvent(PurchaseEvents.INSTANCE.purchaseCloseEvent(config.placement))
            finish()
        }

        AnalyticsLogger.logEvent(PurchaseEvents.INSTANCE.purchaseOpenEvent(config.placement))
        // Prices, errors and purchases all arrive through this updater. Until a price for the
        // configured SKU comes, the button keeps its layout text.
        PurchaseManager.requireInstance().addStatusUpdater(this, StatusUpdater())
    }

    private fun onPurchaseClicked() {
        // The elapsed time is in milliseconds since openedAt, and DurationFormatter reduces it to
        // a bucket before it is logged.
        val duration = DurationFormatter.bucketDuration(System.currentTimeMillis() - openedAt)
        AnalyticsLogger.logEvent(
            PurchaseEvents.INSTANCE.purchaseInitiateEvent(config.product.sku, config.placement, duration)
        )
        // The result is not read here; completion is handled in StatusUpdater.onProductPurchased.
        PurchaseManager.requireInstance().launchPurchaseFlow(this, config.product)
    }

    private inner class StatusUpdater : PurchaseStatusUpdater {
        override fun onStatusUpdate(results: List<PurchaseResult>) {
            // Only the entry for the configured SKU counts. An update without it changes nothing
            // and logs no ready event, while every update that has it rewrites the button and logs
            // ready again.
            val price = results.firstOrNull { it.sku == config.product.sku } ?: return
            binding.purchaseButton.text = price.formattedPrice
            AnalyticsLogger.logEvent(PurchaseEvents.INSTANCE.purchaseReadyToPurchaseEvent(config.placement))
        }

        override fun onError(error: PurchaseError) {
            // Other errors are ignored, so only a failure to connect or to query prices shows the
            // dialog.
            if (error == PurchaseError.FailedToConnect || error == PurchaseError.FailedToQuery) {
                AnalyticsLogger.logEvent(PurchaseEvents.INSTANCE.purchaseOpenErrorEvent(config.placement))
                // The dialog is skipped while the activity is finishing, because its window is
                // going away.
                if (!isFinishing) {
                    NoInternetDialog(this@PurchaseActivity, config.noInternetDialogTheme).show()
                }
            }
        }

        override fun onProductOwned(product: Product2) {
        }

        override fun onProductConsumed(product: Product2) {
        }

        override fun onProductPurchased(product: Product2) {
            // Equality with the configured product decides, so a purchase of anything else
            // reported to this updater leaves the screen open.
            if (product == config.product) {
                AnalyticsLogger.logEvent(
                    PurchaseEvents.INSTANCE.purchaseCompleteEvent(config.product.sku, config.placement)
                )
                finish()
            }
        }
    }

    companion object {
        const val EXTRA_CONFIG = "com.zenrolio.foundation.android.userinteraction.purchase.CONFIG"

        /** Opens the purchase screen for the config (e.g. app/config/PurchaseConfigKt.createPurchaseConfig). */
        @JvmStatic
        fun start(context: Context, config: PurchaseConfig) {
            val intent = Intent(context, PurchaseActivity::class.java).putExtra(EXTRA_CONFIG, config)
            // Starting an activity from a non-activity context, such as the application context,
            // needs FLAG_ACTIVITY_NEW_TASK, or Android throws.
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
