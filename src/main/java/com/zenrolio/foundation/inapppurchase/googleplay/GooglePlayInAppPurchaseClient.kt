package com.zenrolio.foundation.inapppurchase.googleplay

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.purchase.PurchaseClient
import app.purchase.PurchaseListener
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetails.PricingPhase
import com.android.billingclient.api.ProductDetails.SubscriptionOfferDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.zenrolio.foundation.android.UnwantedStartActivityDetector
import com.zenrolio.foundation.android.ApplicationDelegateBase
import com.zenrolio.foundation.android.debug.DebugMenu
import com.zenrolio.foundation.applicationmanagement.market.Product
import com.zenrolio.foundation.applicationmanagement.market.SubscriptionTracker
import analytics.params.AnalyticsLogger
import platform.AppLogger
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import app.android.PreferencesStorage as PreferencesProvider
import app.settings2.PrefixedKeyValueStore as NamedSettings
import billing.Product2 as InAppProduct
import billing.PurchaseError
import billing.PurchaseResult
import billing.ProductStorage

class GooglePlayInAppPurchaseClient(
    private val storage: ProductStorage,
    private val queryHistory: Boolean = false,
) : PurchaseClient {
    companion object {
        private const val PURCHASE_HISTORY_KEY = "IN_APP_PURCHASE_HISTORY_RECORDS"
        private var skipAcknowledgement = true
    }
    private var productsLoaded = false
    private var setupJob: Job? = null
    private var billingClient: BillingClient? = null
    private lateinit var inAppPurchaseClientListener: PurchaseListener
    private val products = mutableListOf<InAppProduct>()
    private val productDetails = mutableMapOf<InAppProduct, ProductDetails>()
    private val purchaseTokens = mutableMapOf<InAppProduct, String>()
    private val marketManager = SubscriptionTracker(
        NamedSettings(PreferencesProvider(), "subscriptionLogger"),
        AppLogger.getInstance().logger
    )

    override fun isSupported() = true

    override fun isReady() = getBillingClient().isReady && productsLoaded

    override fun purchase(product: InAppProduct): PurchaseResult? {
        val details = productDetails[product] ?: return null
        val priceInfo = details.getPriceInfo(product)
        return PurchaseResult(
            product.sku,
            priceInfo.formatted ?: return null,
            priceInfo.micros ?: return null,
            priceInfo.currency ?: return null
        )
    }

    override fun queryProducts(
        productList: List<InAppProduct>,
        inAppPurchaseClientListener: PurchaseListener,
    ) {
        if (billingClient != null) {
            return
        }

        this.inAppPurchaseClientListener = inAppPurchaseClientListener
        this.products.addAll(productList)
        billingClient = BillingClient
            .newBuilder(ApplicationDelegateBase.getInstance())
            .enablePendingPurchases()
            .setListener { result, purchases ->
                onPurchasesUpdated(result, purchases)
            }
            .build()

        registerNetworkCallback()

        ApplicationDelegateBase.getInstance().lifecycle.addObserver(object :
            DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                startSetupJob()
            }
        })

        if (DebugMenu.unlocked) {
            for (product in products) {
                if (product is Product.Purchase) {
                    addConsumeDebugAction(product)
                }
            }
        }
    }

    private fun registerNetworkCallback() {
        val context = ApplicationDelegateBase.getInstance()
        val connectivityManager = checkNotNull(
            ContextCompat.getSystemService(context, ConnectivityManager::class.java)
        ) {
            "The service ${ConnectivityManager::class.java.simpleName} could not be retrieved."
        }
        try {
            connectivityManager.registerNetworkCallback(
                NetworkRequest.Builder().build(),
                object : ConnectivityManager.NetworkCallback() {
                    override fun onAvailable(network: Network) {
                        if (Looper.getMainLooper() == Looper.myLooper()) {
                            startSetupJob()
                        } else {
                            Handler(Looper.getMainLooper()).post {
                                startSetupJob()
                            }
                        }
                    }
                }
            )
        } catch (e: SecurityException) {
            AppLogger.getInstance().logger.logError("RD-1423", e)
        }
    }

    private fun updateProductDetails(detailsSet: Set<ProductDetails>) {
        productDetails.clear()
        for (details in detailsSet) {
            val product = findProduct(details.productId)
            if (product != null) {
                productDetails[product] = details
            }
        }
        productsLoaded = true
    }

    private fun addConsumeDebugAction(product: InAppProduct) {
        val menuCategory = DebugMenu.MenuCategory("Google in-app Purchase")
        DebugMenu.addClickItem(
            menuCategory,
            "Consume purchase",
            "Click to consume ${product.sku}"
        ) {
            consumePurchase(product)
        }
    }

    @Suppress("DEPRECATION")
    override fun launchPurchaseFlow(activity: Activity, product: InAppProduct) {
        if (!isReady()) {
            inAppPurchaseClientListener.onError(PurchaseError.FailedToPurchase)
            return
        }

        val productDetails = this.productDetails[product] ?: run {
            AppLogger.getInstance().logger.logException(
                RuntimeException("Trying to purchase unknown sku: ${product.sku}")
            )
            inAppPurchaseClientListener.onError(PurchaseError.FailedToPurchase)
            return
        }

        val detailsParams = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails).also {
            if (productDetails.productType == BillingClient.ProductType.SUBS) {
                val offerToken = selectOfferToken(productDetails.subscriptionOfferDetails!!)
                it.setOfferToken(offerToken)
            }
        }

        val purchaseParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(detailsParams.build()))
            .build()

        UnwantedStartActivityDetector.getInstance().markLongInteraction()
        getBillingClient().launchBillingFlow(activity, purchaseParams)
    }

    private fun selectOfferToken(offerDetails: List<SubscriptionOfferDetails>): String {
        // Prefer an offer with a free trial phase, otherwise take the cheapest one
        val trialOffer = offerDetails.find(::isFreeTrialOffer)
        if (trialOffer != null) {
            return trialOffer.offerToken
        }
        val cheapestOffer = offerDetails.minBy { it.pricingPhases.pricingPhaseList.minPrice() }
        return cheapestOffer.offerToken
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        PurchaseClient.PurchaseClientDefaults.onActivityResultDefault(this, requestCode, resultCode, data)
    }

    private fun getBillingClient(): BillingClient {
        return checkNotNull(billingClient)
    }

    private suspend fun startConnection() = suspendCancellableCoroutine<Boolean> { continuation ->
        try {
            getBillingClient().startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                        inAppPurchaseClientListener.onError(PurchaseError.FailedToConnect)
                        logWarning("onBillingSetupFinished() got unknown resultCode: ${billingResult.responseCode}")
                    }

                    if (continuation.isActive) {
                        val isReady =
                            billingResult.responseCode == BillingClient.BillingResponseCode.OK
                        continuation.resume(isReady)
                    }
                }

                override fun onBillingServiceDisconnected() {
                    logInfo("Disconnected from service")
                }
            })
        } catch (e: SecurityException) {
            if (continuation.isActive) {
                continuation.resume(false)
            }
            AppLogger.getInstance().logger.logException(e)
        }
    }

    private suspend fun queryProductDetailsAsync(params: QueryProductDetailsParams) =
        suspendCancellableCoroutine<Pair<BillingResult, List<ProductDetails>?>> { continuation ->
            getBillingClient().queryProductDetailsAsync(params) { result, details ->
                continuation.resume(Pair(result, details))
            }
        }

    private suspend fun queryPurchasesAsync(productType: String) =
        suspendCancellableCoroutine<Pair<BillingResult, List<Purchase>>> { continuation ->
            val params = QueryPurchasesParams.newBuilder().setProductType(productType).build()
            getBillingClient().queryPurchasesAsync(params) { result, purchases ->
                continuation.resume(Pair(result, purchases))
            }
        }

    private suspend fun queryPurchaseHistoryAsync() =
        suspendCancellableCoroutine<Pair<BillingResult, List<PurchaseHistoryRecord>?>> { continuation ->
            val params = QueryPurchaseHistoryParams
                .newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
            getBillingClient().queryPurchaseHistoryAsync(params) { result, records ->
                continuation.resume(Pair(result, records))
            }
        }

    private suspend fun queryPurchaseHistory(): Set<String>? {
        val storage = ApplicationDelegateBase.getSharedComponent()
        if (storage.contains(PURCHASE_HISTORY_KEY)) {
            return storage.getStringSet2(PURCHASE_HISTORY_KEY, emptySet())
        }

        val (result, records) = queryPurchaseHistoryAsync()
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            inAppPurchaseClientListener.onError(PurchaseError.FailedToQuery)
            logWarning("Failed to query In-app purchase history async, resultCode: ${result.responseCode}")
            return null
        }
        val skus =
            records?.flatMap { purchaseHistoryRecord -> purchaseHistoryRecord.products }?.toSet()
                ?: emptySet<String>()
        storage.putStringSet2(PURCHASE_HISTORY_KEY, skus)
        return skus
    }

    private suspend fun queryDetails(
        productType: String,
        products: List<InAppProduct>,
    ): List<ProductDetails>? {
        if (products.isEmpty()) {
            return emptyList()
        }

        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(products.map { product ->
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(product.sku)
                    .setProductType(productType)
                    .build()
            })
            .build()
        val (result, details) = queryProductDetailsAsync(params)

        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            inAppPurchaseClientListener.onError(PurchaseError.FailedToQuery)
            logWarning("Failed to query product details, resultCode: ${result.responseCode}")
            return null
        }

        return details ?: emptyList()
    }

    private suspend fun queryOwnedProducts(
        productType: String,
        onOwned: (InAppProduct, Purchase) -> Unit,
    ): List<String>? {
        val (result, purchases) = queryPurchasesAsync(productType)
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            inAppPurchaseClientListener.onError(PurchaseError.FailedToQuery)
            logWarning("Failed to query purchases, resultCode: ${result.responseCode}")
            return null
        }

        val ownedPurchases = purchases.filter { purchase ->
            purchase.purchaseState == Purchase.PurchaseState.PURCHASED
        }

        for (purchase in ownedPurchases) {
            if (!purchase.isAcknowledged) {
                acknowledgePurchase(purchase)
            }

            for (sku in purchase.products) {
                val product = findProduct(sku)
                if (product != null) {
                    onOwned(product, purchase)
                }
            }
        }
        return ownedPurchases.flatMap(Purchase::getProducts)
    }

    private fun startSetupJob() {
        if (setupJob != null) {
            return
        }

        setupJob = MainScope().launch {
            if (!startConnection()) return@launch

            val inAppDetails = queryDetails(
                BillingClient.ProductType.INAPP,
                products.filterIsInstance<Product.Purchase>()
            ) ?: return@launch

            val subscriptionDetails = queryDetails(
                BillingClient.ProductType.SUBS,
                products.filterIsInstance<Product.Subscription>()
            ) ?: return@launch

            updateProductDetails((inAppDetails + subscriptionDetails).toSet())

            val inAppPurchases = queryOwnedProducts(BillingClient.ProductType.INAPP) { product, purchase ->
                if (product is Product.Purchase) {
                    purchaseTokens[product] = purchase.purchaseToken
                }
            } ?: return@launch

            val subscriptions = queryOwnedProducts(BillingClient.ProductType.SUBS) { product, purchase ->
                if (product is Product.Subscription) {
                    marketManager.trackStatus(product, purchase.purchaseTime)
                }
            } ?: return@launch

            val historyRecords =
                (if (queryHistory) queryPurchaseHistory() else emptySet()) ?: return@launch
            val state = (inAppPurchases + subscriptions + historyRecords).toSet()

            for (product in products) {
                if (storage.contains(product) && product.sku !in state) {
                    logPurchaseEvent("refund", product)
                    if (product is Product.Subscription) {
                        marketManager.cancelSubscription(product)
                    }
                }
            }

            inAppPurchaseClientListener.onProductsLoaded(productDetails.keys.toList(), state.toList())
        }
        setupJob?.invokeOnCompletion {
            setupJob = null
        }
    }

    private fun consumePurchase(product: InAppProduct) {
        if (!isReady()) {
            Handler(Looper.getMainLooper()).post(
                NotReadyToast(
                    ApplicationDelegateBase.getInstance(),
                    "The purchase client is not ready",
                    Toast.LENGTH_SHORT
                )
            )
            return
        }
        val purchaseToken = purchaseTokens[product]
        if (purchaseToken == null) {
            val message = "No purchase token for the product"
            Handler(Looper.getMainLooper()).post(
                NoTokenToast(ApplicationDelegateBase.getInstance(), message, Toast.LENGTH_SHORT)
            )
            return
        }
        getBillingClient().consumeAsync(
            ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build()
        ) { billingResult, outPurchaseToken ->
            onConsumeResult(billingResult, outPurchaseToken)
        }
    }

    private fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        when (result.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                purchases?.forEach { purchase ->
                    if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
                        logInfo("Purchase is not completed yet: ${purchase.products}")
                        return@forEach
                    }

                    if (!purchase.isAcknowledged) {
                        acknowledgePurchase(purchase)
                    }

                    for (product in purchase.findProducts()) {
                        logPurchaseEvent("purchase", product)
                        inAppPurchaseClientListener.onPurchased(product)
                        if (product is Product.Subscription) {
                            marketManager.markSubscribed(product)
                        }
                    }
                }
            }

            BillingClient.BillingResponseCode.USER_CANCELED -> {
                logInfo("User canceled the purchase flow")
                inAppPurchaseClientListener.onError(PurchaseError.PurchaseFlowCanceled)
            }

            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE,
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                inAppPurchaseClientListener.onError(PurchaseError.FailedToPurchase)
            }

            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                purchases?.filter { purchase ->
                    purchase.purchaseState == Purchase.PurchaseState.PURCHASED
                }?.forEach { purchase ->
                    for (product in purchase.findProducts()) {
                        inAppPurchaseClientListener.onPurchased(product)
                    }
                }
            }

            else -> {
                logWarning("onPurchasesUpdated() got unknown resultCode: ${result.responseCode}")
                inAppPurchaseClientListener.onError(PurchaseError.FailedToPurchase)
            }
        }
    }

    private fun onConsumeResult(billingResult: BillingResult, purchaseToken: String) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            Handler(Looper.getMainLooper()).post(
                ConsumeSuccessToast(
                    ApplicationDelegateBase.getInstance(),
                    "Successfully consumed the purchase, please restart the app",
                    Toast.LENGTH_SHORT
                )
            )
        } else {
            val message = "Failed to consume the purchase, result = $billingResult"
            Handler(Looper.getMainLooper()).post(
                ConsumeFailedToast(ApplicationDelegateBase.getInstance(), message, Toast.LENGTH_SHORT)
            )
        }
    }

    private fun acknowledgePurchase(purchase: Purchase) {
        if (!skipAcknowledgement && AppLogger.getInstance().isEnabled) {
            logInfo("Skipping acknowledgement for ${purchase.getProducts()}")
            return
        }

        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchase.getPurchaseToken())
            .build()
        getBillingClient().acknowledgePurchase(acknowledgePurchaseParams) { result ->
            if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                // Handle acknowledgement failure.
                logWarning("Failed to acknowledge purchase, status code: ${result.responseCode}")
                logError(RuntimeException("Failed to acknowledge purchase"))
            }
        }
    }

    private fun findProduct(sku: String): InAppProduct? {
        return products.find { product ->
            sku == product.sku
        }
    }

    private fun Purchase.findProducts(): List<InAppProduct> {
        return getProducts().mapNotNull { sku -> findProduct(sku) }
    }

    private fun ProductDetails.getPriceInfo(product: InAppProduct): PriceInfo {
        return when {
            productType == BillingClient.ProductType.INAPP -> {
                val offerDetails = oneTimePurchaseOfferDetails
                PriceInfo(offerDetails?.formattedPrice, offerDetails?.priceAmountMicros, offerDetails?.priceCurrencyCode)
            }

            productType == BillingClient.ProductType.SUBS && product is Product.Subscription -> {
                val phaseDetails = getSubscriptionPhase(product)
                PriceInfo(phaseDetails?.formattedPrice, phaseDetails?.priceAmountMicros, phaseDetails?.priceCurrencyCode)
            }

            else -> {
                error("Unknown product type")
            }
        }
    }

    private fun ProductDetails.getSubscriptionPhase(product: Product.Subscription): PricingPhase? {
        val offerDetails = subscriptionOfferDetails?.firstOrNull() ?: return null
        val pricingPhases = offerDetails.pricingPhases.pricingPhaseList
        val billingPeriod = when (product.period) {
            Product.Subscription.BillingPeriod.MONTHLY -> "P1M"
            Product.Subscription.BillingPeriod.YEARLY -> "P1Y"
        }
        return pricingPhases.find { phase ->
            phase.billingPeriod == billingPeriod
        }
    }

    private fun List<PricingPhase>.minPrice(): Long {
        return filter { phase -> phase.priceAmountMicros != 0L }
            .minOf { phase -> phase.priceAmountMicros }
    }

    private fun isFreeTrialOffer(offerDetails: SubscriptionOfferDetails): Boolean {
        return offerDetails.pricingPhases.pricingPhaseList.any { pricingPhase ->
            pricingPhase.recurrenceMode == ProductDetails.RecurrenceMode.FINITE_RECURRING &&
                pricingPhase.priceAmountMicros == 0L
        }
    }

    private fun logPurchaseEvent(eventName: String, product: InAppProduct) {
        AnalyticsLogger.logEvent(eventName) {
            val details = productDetails[product]
            if (details != null) {
                val priceInfo = details.getPriceInfo(product)
                val currency = priceInfo.currency
                val priceMicros = priceInfo.micros
                if (currency != null && priceMicros != null) {
                    add(stringParam("currency", currency))
                    add(floatParam("value", priceMicros / 1_000_000f))
                }
            }
        }
    }

    private fun logError(e: Throwable) {
        AppLogger.getInstance().logger.logException(e)
    }

    private fun logWarning(text: String) {
        AppLogger.getInstance().logger.log(text)
    }

    private fun logInfo(text: String) {
        if (AppLogger.getInstance().isEnabled) {
            AppLogger.getInstance().logger.log(text)
            Log.i("GooglePlayInApp", text)
        }
    }

    private data class PriceInfo(val formatted: String?, val micros: Long?, val currency: String?)

    private class NotReadyToast(
        private val applicationDelegateBase: ApplicationDelegateBase,
        private val message: String,
        private val duration: Int
    ) : Runnable {
        override fun run() {
            Toast.makeText(applicationDelegateBase, message, duration).show()
        }
    }

    private class NoTokenToast(
        private val applicationDelegateBase: ApplicationDelegateBase,
        private val message: String,
        private val duration: Int
    ) : Runnable {
        override fun run() {
            Toast.makeText(applicationDelegateBase, message, duration).show()
        }
    }

    private class ConsumeSuccessToast(
        private val applicationDelegateBase: ApplicationDelegateBase,
        private val message: String,
        private val duration: Int
    ) : Runnable {
        override fun run() {
            Toast.makeText(applicationDelegateBase, message, duration).show()
        }
    }

    private class ConsumeFailedToast(
        private val applicationDelegateBase: ApplicationDelegateBase,
        private val message: String,
        private val duration: Int
    ) : Runnable {
        override fun run() {
            Toast.makeText(applicationDelegateBase, message, duration).show()
        }
    }
}
