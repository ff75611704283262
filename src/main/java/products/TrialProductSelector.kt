/*
 * Mirrors BaseProductSelector for a TrialProducts triple. pick chooses a slot by PlanIndex, and
 * productsOf flattens all slots, skipping EmptyProduct and listing each regular product before its
 * discounted one.
 */
package products

import com.zenrolio.foundation.android.userinteraction.subscription.model.ProductWithDiscount
import com.zenrolio.foundation.android.userinteraction.subscription.model.TrialProducts
import com.zenrolio.foundation.applicationmanagement.market.Product

/** The plans' trial products: the one in a plan slot (EmptyProduct where none), and all to price. */
object TrialProductSelector {
    fun select(products: TrialProducts, plan: PlanIndex): ProductWithDiscount =
        plan.pick(products.first, products.second, products.third)

    fun listProducts(products: TrialProducts): List<Product> =
        PlanIndex.values().map { select(products, it) }.productsOf()
}
