/*
 * Maps products to their SKUs, keeping their order and any duplicates.
 */
package products

import com.zenrolio.foundation.applicationmanagement.market.Product

object SkuLists {
    fun fromProductList(products: List<Product>): List<String> = products.map { it.sku }
}
