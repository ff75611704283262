/*
 * A single read-only property; each implementer decides which products it holds and their order.
 */
package products

import com.zenrolio.foundation.applicationmanagement.market.Product

/** A subscription type that names the products its paywall opens with, for the opened event. */
interface ProductListSource {
    val productList: List<Product>
}
