package com.zenrolio.foundation.android.userinteraction.subscription

import analytics.params.AnalyticsLogger
import analytics.subscription.SubscriptionEvents
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.purchase.PurchaseManager
import app.usage.DurationFormatter
import billing.Product2
import billing.PurchaseError
import billing.PurchaseResult
import billing.PurchaseStatusUpdater
import com.zenrolio.foundation.android.userinteraction.purchase.NoInternetDialog
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ActivitySubscriptionBinding
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionConfig
import com.zenrolio.foundation.applicationmanagement.market.Product
import subscription.discount.SubscriptionDiscountFragment
import subscription.discount.SubscriptionFragment
import subscription.discount.SubscriptionSliderFragment
import types.SubscriptionType

/**
 * The paywall: hosts the fragment for the config's type, hands it the store's prices of the three
 * plans, buys the plan it picks through PurchaseManager and closes once it is bought or the
 * fragment closes it. A store that cannot be reached, or that offers no price for a plan, is the
 * connection error: the no-internet dialog shows, and closing it closes the paywall.
 */
class SubscriptionActivity2 : AppCompatActivity() {

    private lateinit var config: SubscriptionConfig
    private lateinit var binding: ActivitySubscriptionBinding
    private val openedAt = System.currentTimeMillis()
    private var pricesSent = false

    override fun onCreate(savedInstanceState: Bundle?) {
        config = checkNotNull(intent.getParcelableExtra(EXTRA_CONFIG)) { "No subscription config" }
        setTheme(config.theme)
        delegate.localNightMode =
            if (config.isDarkTheme) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
        super.onCreate(savedInstanceState)
        val view = LayoutInflater.from(this).inflate(R.layout.activity_subscription, null)
        setContentView(view)
        binding = ActivitySubscriptionBinding.bind(view)

        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainer, createFragment(config))
                .commitNow()
        }
        supportFragmentManager.setFragmentResultListener("RC_PURCHASE", this) { _, result ->
            purchase(result.getInt("KEY_SELECTED_PLAN"))
        }
        AnalyticsLogger.logEvent(SubscriptionEvents.INSTANCE.open(config.placement, config.type))
        PurchaseManager.requireInstance().addStatusUpdater(this, StatusUpdater())
    }

    /** The plans the fragment shows, in its order: monthly, yearly, forever. */
    private fun plans(): List<Product> {
        val subscriptions = config.discountSubscriptions
            ?.takeIf { config.type == SubscriptionType.DISCOUNT } ?: config.subscriptions
        return listOf(subscriptions.monthly, subscriptions.yearly, subscriptions.forever)
    }

    private fun pricesOf(products: List<Product>, results: List<PurchaseResult>): ArrayList<String>? {
        val prices = products.map { product -> results.firstOrNull { it.sku == product.sku }?.formattedPrice }
        return if (prices.any { it == null }) null else ArrayList(prices.filterNotNull())
    }

    private fun onPrices(results: List<PurchaseResult>) {
        val regular = config.subscriptions.let { listOf(it.monthly, it.yearly, it.forever) }
        val prices = pricesOf(regular, results)
        val discountPrices = pricesOf(plans(), results)
        if (prices == null || discountPrices == null) {
            onConnectionError()
            return
        }
        showProgress(false)
        if (!pricesSent) {
            pricesSent = true
            AnalyticsLogger.logEvent(SubscriptionEvents.INSTANCE.readyToPurchase(config.placement, config.type))
        }
        supportFragmentManager.setFragmentResult(
            "RC_PRICES_READY",
            bundleOf("KEY_PRICES" to prices, "KEY_DISCOUNT" to config.discount, "KEY_DISCOUNT_PRICES" to discountPrices)
        )
    }

    private fun onConnectionError() {
        showProgress(false)
        AnalyticsLogger.logEvent(SubscriptionEvents.INSTANCE.openError(config.placement, config.type))
        if (!isFinishing) {
            NoInternetDialog(this, config.noInternetDialogTheme).apply {
                setOnDismissListener { finish() }
            }.show()
        }
    }

    private fun purchase(planIndex: Int) {
        val product = plans().getOrNull(planIndex) ?: return
        val duration = DurationFormatter.bucketDuration(System.currentTimeMillis() - openedAt)
        AnalyticsLogger.logEvent(
            SubscriptionEvents.INSTANCE.initiate(product.sku, config.placement, duration, config.type)
        )
        PurchaseManager.requireInstance().launchPurchaseFlow(this, product)
    }

    private fun showProgress(show: Boolean) {
        val visibility = if (show) View.VISIBLE else View.GONE
        binding.progressBar.visibility = visibility
        binding.overlay.visibility = visibility
    }

    private inner class StatusUpdater : PurchaseStatusUpdater {
        override fun onStatusUpdate(results: List<PurchaseResult>) = onPrices(results)

        override fun onError(error: PurchaseError) {
            if (error == PurchaseError.FailedToConnect || error == PurchaseError.FailedToQuery) {
                onConnectionError()
            }
        }

        override fun onProductOwned(product: Product2) {
        }

        override fun onProductConsumed(product: Product2) {
        }

        override fun onProductPurchased(product: Product2) {
            if (product in plans()) {
                AnalyticsLogger.logEvent(
                    SubscriptionEvents.INSTANCE.complete(product.sku, config.placement, config.type)
                )
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    companion object {
        const val EXTRA_CONFIG = "com.zenrolio.foundation.android.userinteraction.subscription.CONFIG"

        fun createIntent(context: Context, config: SubscriptionConfig): Intent =
            Intent(context, SubscriptionActivity2::class.java).putExtra(EXTRA_CONFIG, config)

        private fun createFragment(config: SubscriptionConfig): Fragment = when (config.type) {
            SubscriptionType.SLIDER -> SubscriptionSliderFragment.newInstance(config)
            SubscriptionType.DISCOUNT -> SubscriptionDiscountFragment.create(config)
            else -> SubscriptionFragment.create(config)
        }
    }
}
