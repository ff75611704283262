/*
 * Maps a billing product to the id analytics events carry: its SKU.
 */
package pricing

import billing.Product2

object ProductIds {
    /** A product is reported by its store SKU. */
    fun analyticsId(product: Product2): String = product.sku
}
