/*
 * Builds every store product once as a private singleton, with its SKU and, for subscriptions, its
 * billing period, and hands out the same instances through getters. getPremiumProduct returns the
 * very object getLifetimePurchase does, so identity and equality checks against either agree.
 * getPublisherId and isPurchased lack @JvmStatic, so Java reaches them through
 * ProductCatalog.INSTANCE. isPurchased keeps no state here and asks PremiumChecker on each call.
 */
package products

import com.zenrolio.foundation.applicationmanagement.market.Product

/**
 * The app's store products: monthly and yearly subscriptions and a lifetime purchase, each also
 * at a discount, and the two subscriptions with a trial. The SKUs are the products' ids in the store.
 */
object ProductCatalog {
    /**
     * SKUs must match the store's product ids exactly. PlanConfig pairs store results with
     * products by comparing sku strings, and a product with no match gets no offering.
     */
    private val monthlySubscription = Product.Subscription("monthly_subscription", Product.Subscription.BillingPeriod.MONTHLY)
    private val yearlySubscription = Product.Subscription("yearly_subscription", Product.Subscription.BillingPeriod.YEARLY)
    private val lifetimePurchase = Product.Purchase("lifetime_purchase")
    private val monthlySubscriptionDiscount =
        Product.Subscription("monthly_subscription_discount", Product.Subscription.BillingPeriod.MONTHLY)
    private val yearlySubscriptionDiscount =
        Product.Subscription("yearly_subscription_discount", Product.Subscription.BillingPeriod.YEARLY)
    private val lifetimePurchaseDiscount = Product.Purchase("lifetime_purchase_discount")
    private val monthlySubscriptionTrial =
        Product.Subscription("monthly_subscription_trial", Product.Subscription.BillingPeriod.MONTHLY)
    private val workbookPurchase = Product.Purchase("workbook")
    /**
     * Only the monthly and yearly subscriptions have trial variants; neither the lifetime nor the
     * workbook purchase has one.
     */
    private val yearlySubscriptionTrial =
        Product.Subscription("yearly_subscription_trial", Product.Subscription.BillingPeriod.YEARLY)

    /** The AdMob publisher id the consent dialog names (placeholder, like the app's ad unit ids). */
    fun getPublisherId(): String = "pub-0000000000000000"

    @JvmStatic
    fun getMonthlySubscription(): Product.Subscription = monthlySubscription

    @JvmStatic
    fun getYearlySubscription(): Product.Subscription = yearlySubscription

    @JvmStatic
    fun getLifetimePurchase(): Product.Purchase = lifetimePurchase

    @JvmStatic
    fun getMonthlySubscriptionDiscount(): Product.Subscription = monthlySubscriptionDiscount

    @JvmStatic
    fun getYearlySubscriptionDiscount(): Product.Subscription = yearlySubscriptionDiscount

    @JvmStatic
    fun getLifetimePurchaseDiscount(): Product.Purchase = lifetimePurchaseDiscount

    @JvmStatic
    fun getMonthlySubscriptionTrial(): Product.Subscription = monthlySubscriptionTrial

    @JvmStatic
    fun getYearlySubscriptionTrial(): Product.Subscription = yearlySubscriptionTrial

    @JvmStatic
    fun getWorkbookPurchase(): Product.Purchase = workbookPurchase

    /**
     * The one-time purchase that unlocks premium for good.
     */
    @JvmStatic
    fun getPremiumProduct(): Product = lifetimePurchase

    /**
     * Whether a premium product (PremiumChecker) is bought, as the purchase manager's storage records it.
     */
    fun isPurchased(): Boolean = app.premium.PremiumChecker.isPremiumActive()
}
