/*
 * Picks a plan slot's product from a Products triple through PlanIndex.pick. listProducts flattens
 * all three slots through productsOf, which drops EmptyProduct slots and puts each regular product
 * before its discounted one.
 */
package products

import com.zenrolio.foundation.android.userinteraction.subscription.model.EmptyProduct
import com.zenrolio.foundation.android.userinteraction.subscription.model.ProductWithDiscount
import com.zenrolio.foundation.android.userinteraction.subscription.model.Products
import com.zenrolio.foundation.applicationmanagement.market.Product

/** The plans' own products: the one in a plan slot, and every product (with discounted ones) to price. */
object BaseProductSelector {
    fun select(products: Products, plan: PlanIndex): ProductWithDiscount =
        plan.pick(products.first, products.second, products.third)

    /**
     * Slots go in PlanIndex order, so three filled slots that each have a discount yield six
     * products: first, first discount, second, second discount, third, third discount.
     */
    fun listProducts(products: Products): List<Product> =
        PlanIndex.values().map { select(products, it) }.productsOf()
}

/** The products of the given slots, the discounted one after its regular one; empty slots have none. */
internal fun List<ProductWithDiscount>.productsOf(): List<Product> =
    filter { it != EmptyProduct }.flatMap { listOfNotNull(it.product, it.discountProduct) }
