/*
 * Adds derived lookups to a paywall SubscriptionType: its base and trial plans, each plan's trial
 * and promotion, the follow-up product, and the products that promotions are measured against.
 * allProducts joins them into one list without duplicates, and the paywall screen uses it to
 * decide which store purchases belong to it.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.model

import com.zenrolio.foundation.applicationmanagement.market.Product
import products.BaseProductSelector
import products.PlanIndex
import products.TrialProductSelector
import products.TrialProductsConfig
import products.pick
import providers.PromotionsProvider

/** The type's three plans. */
fun SubscriptionType.baseProducts(): Products = productsConfig.products

/** The plans' trial versions; none where the type offers no trial. */
fun SubscriptionType.trialProducts(): TrialProducts =
    (productsConfig as? TrialProductsConfig)?.trialProducts ?: TrialProducts()

/**
 * Reading product on the result throws when it is EmptyProduct, the default of every TrialProducts
 * slot.
 */
fun SubscriptionType.trialProductFor(plan: PlanIndex): ProductWithDiscount =
    TrialProductSelector.select(trialProducts(), plan)

/**
 * A type that is not a PromotionsProvider has no promotions, so every plan gets null. Otherwise
 * each plan takes its own entry, so SECOND takes promotions.second.
 */
fun SubscriptionType.promotionFor(plan: PlanIndex): Promotion? {
    val promotions = (this as? PromotionsProvider)?.promotions ?: return null
    return plan.pick(promotions.first, promotions.second, promotions.third)
}

/** The follow-up offer's product; only a standard paywall has one. */
fun SubscriptionType.followupProduct(): Product? = (this as? SubscriptionType.Standard)?.followupOffer?.product

/** The products the plans' promotions are priced against. */
fun SubscriptionType.additionalProducts(): List<Product> =
    PlanIndex.values().mapNotNull { (promotionFor(it) as? Promotion.Discount.Calculated)?.referenceProduct }.distinct()

/** Every product the paywall needs the store's price of. */
val SubscriptionType.allProducts: List<Product>
    get() = (BaseProductSelector.listProducts(baseProducts()) + TrialProductSelector.listProducts(trialProducts()) +
        listOfNotNull(followupProduct()) + additionalProducts()).distinct()
