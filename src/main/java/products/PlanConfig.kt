package products

import billing.PurchaseResult
import com.zenrolio.foundation.android.userinteraction.subscription.SubscriptionViewModel.ProductOffering
import com.zenrolio.foundation.applicationmanagement.market.Product

/** Pairs each product with the store's price for its SKU; a product the store did not price has no offering. */
class PlanConfig {
    /**
     * The store's results (PurchaseResult) carry no trial period, so no offering has trial days.
     */
    fun createOfferings(products: List<Product>, skus: List<PurchaseResult>): List<ProductOffering> =
        products.mapNotNull { product ->
            skus.firstOrNull { it.sku == product.sku }?.let { ProductOffering(product, 0, it.formattedPrice, it.priceMicros) }
        }
}
