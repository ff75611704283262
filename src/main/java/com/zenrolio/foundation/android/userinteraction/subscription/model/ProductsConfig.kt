/*
 * Defines one parcelable plans shape per paywall kind, so it can travel inside the paywall type.
 * Each shape starts on PlanIndex.SECOND with the trial switch hidden unless the caller sets
 * otherwise.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import products.PlanIndex
import products.TrialProductsConfig

/**
 * A paywall type's plans: its three products, the plan selected at first and whether the switch
 * to the plans' trial versions shows.
 */
sealed class ProductsConfig : Parcelable {
    abstract val products: Products
    abstract val defaultPlan: PlanIndex
    abstract val isSwitchVisible: Boolean

    /**
     * Only this shape implements TrialProductsConfig, so it alone carries trial products and can
     * force the trial. For the other shapes, trialProducts() in SubscriptionTypes falls back to an
     * empty TrialProducts.
     */
    @Parcelize
    data class Standard(
        override val products: Products.Standard,
        override val defaultPlan: PlanIndex = PlanIndex.SECOND,
        override val trialProducts: TrialProducts = TrialProducts(),
        override val isTrialForced: Boolean = false,
        override val isSwitchVisible: Boolean = false,
    ) : ProductsConfig(), TrialProductsConfig

    @Parcelize
    data class Discount(
        override val products: Products.Discount,
        override val defaultPlan: PlanIndex = PlanIndex.SECOND,
        override val isSwitchVisible: Boolean = false,
    ) : ProductsConfig()

    @Parcelize
    data class WinBack(
        override val products: Products.WinBack,
        override val defaultPlan: PlanIndex = PlanIndex.SECOND,
        override val isSwitchVisible: Boolean = false,
    ) : ProductsConfig()
}
