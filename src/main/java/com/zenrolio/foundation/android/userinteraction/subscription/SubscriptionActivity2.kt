/*
 * Runs the paywall screen. onCreate installs the type's fragment, builds the view model from a
 * SubscriptionConfig2 derived from the intent's config, and wires three channels. Fragment results
 * carry the picked plan in and the loaded prices out. The view model's event flow drives
 * purchases, closing, the connection dialog and the follow-up offer, and StatusUpdater feeds store
 * prices, errors and purchases into the view model. finish() is intercepted by the closeRequested
 * and closed flags: a close request goes to the view model first, and the activity really finishes
 * only through close(), which the Idle and PurchaseCompleted events call.
 */
package com.zenrolio.foundation.android.userinteraction.subscription

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.purchase.PurchaseManager
import billing.Product2
import billing.PurchaseError
import billing.PurchaseResult
import billing.PurchaseStatusUpdater
import com.zenrolio.foundation.android.userinteraction.purchase.NoInternetDialog
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ActivitySubscriptionBinding
import com.zenrolio.foundation.android.userinteraction.subscription.model.AppImage
import com.zenrolio.foundation.android.userinteraction.subscription.model.DiscountBlockConfig
import com.zenrolio.foundation.android.userinteraction.subscription.model.Features
import com.zenrolio.foundation.android.userinteraction.subscription.model.FeaturesConfig
import com.zenrolio.foundation.android.userinteraction.subscription.model.FollowupOffer
import com.zenrolio.foundation.android.userinteraction.subscription.model.ProductWithDiscountFactory
import com.zenrolio.foundation.android.userinteraction.subscription.model.Products
import com.zenrolio.foundation.android.userinteraction.subscription.model.ProductsConfig
import com.zenrolio.foundation.android.userinteraction.subscription.model.Promotions
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionConfig
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionConfig2
import com.zenrolio.foundation.android.userinteraction.subscription.model.TitleProvider
import com.zenrolio.foundation.android.userinteraction.subscription.model.allProducts
import com.zenrolio.foundation.applicationmanagement.market.Product
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import plan.PlanItem
import products.PlanIndex
import state.SubscriptionState
import subscription.discount.SubscriptionDiscountFragment
import subscription.discount.SubscriptionFragment
import subscription.discount.SubscriptionSliderFragment
import types.SubscriptionType
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionType as PaywallType

/**
 * The paywall: hosts the fragment for the config's type and runs it through SubscriptionViewModel,
 * which prices the plans from the store, buys the plan the fragment picks through PurchaseManager
 * and closes the paywall once it is bought. A store that cannot be reached, or that does not price
 * every product, is the connection error: the no-internet dialog shows, and closing it closes the
 * paywall. Closing the paywall otherwise first gives the view model the chance of a follow-up offer.
 */
class SubscriptionActivity2 : AppCompatActivity() {

    /** What the paywall posts on the app's event bus. */
    sealed interface Event {
        /** A plan or the follow-up offer was bought. */
        data class Purchased(val product: Product2) : Event
    }

    private lateinit var config: SubscriptionConfig
    private lateinit var binding: ActivitySubscriptionBinding
    private lateinit var viewModelConfig: SubscriptionConfig2
    private lateinit var viewModel: SubscriptionViewModel
    /**
     * Set by the first finish(), so repeated close requests are ignored while the view model
     * decides.
     */
    private var closeRequested = false
    /**
     * Set only by close(); once it is true, finish() passes straight to the system.
     */
    private var closed = false
    /**
     * Kept so that close() can dismiss an offer still on screen, for example after the offer's
     * product was bought.
     */
    private var followupOfferDialog: FollowupOfferDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        config = checkNotNull(intent.getParcelableExtra(EXTRA_CONFIG)) { "No subscription config" }
        setTheme(config.theme)
        delegate.localNightMode =
            if (config.isDarkTheme) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
        super.onCreate(savedInstanceState)
        val view = LayoutInflater.from(this).inflate(R.layout.activity_subscription, null)
        setContentView(view)
        binding = ActivitySubscriptionBinding.bind(view)

        // After recreation the fragment manager restores the fragment itself, and replacing it
        // again would throw away the restored one's state. commitNow attaches the fragment before
        // onCreate goes on.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainer, createFragment(config))
                .commitNow()
        }
        // Recomputed on every creation because StatusUpdater checks purchases against it. The
        // factory uses it only when the ViewModelProvider has no view model stored yet, so after
        // rotation the existing view model keeps the config it was built with.
        viewModelConfig = createViewModelConfig(config)
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T = modelClass.cast(SubscriptionViewModel(viewModelConfig))!!
        })[SubscriptionViewModel::class.java]
        // The fragment sends the chosen plan as a PlanIndex ordinal. A missing key reads as 0, the
        // first value, and an ordinal past the enum's values is ignored.
        supportFragmentManager.setFragmentResultListener("RC_PURCHASE", this) { _, result ->
            val plan = PlanIndex.values().getOrNull(result.getInt("KEY_SELECTED_PLAN")) ?: return@setFragmentResultListener
            // The plan is selected before onPurchaseStarted, so the view model already holds this
            // plan when the purchase starts.
            viewModel.selectPlan(plan)
            viewModel.onPurchaseStarted()
        }
        // Collected in lifecycleScope, so events are handled for the activity's whole life,
        // including while it is stopped.
        lifecycleScope.launch { viewModel.eventFlow.collect(::onEvent) }
        // distinctUntilChanged keeps onPlans from posting prices again when other parts of the
        // state change but the three plans do not.
        lifecycleScope.launch { viewModel.stateFlow.map { plans(it) }.distinctUntilChanged().collect(::onPlans) }
        PurchaseManager.requireInstance().addStatusUpdater(this, StatusUpdater())
    }

    /**
     * Closing the paywall (its close and skip buttons, back) asks the view model for a follow-up
     * offer, which needs the store's prices; before they came the paywall just closes.
     */
    override fun finish() {
        // A first close request with prices loaded asks checkFollowupOffer, and a second request
        // before the view model answers returns here. The later Idle or PurchaseCompleted event
        // calls close(), whose finish() lands in the first branch.
        when {
            closed -> super.finish()
            closeRequested -> return
            pricesLoaded() -> viewModel.checkFollowupOffer()
            else -> viewModel.resetToIdle()
        }
        closeRequested = true
    }

    private fun close() {
        closed = true
        // dismiss(), unlike cancel(), does not fire the offer's cancel listener, so closing here
        // does not call resetToIdle again.
        followupOfferDialog?.dismiss()
        finish()
    }

    /**
     * The default argument reads the current state, so pricesLoaded() checks what the view model
     * holds now.
     */
    private fun plans(state: SubscriptionState = viewModel.stateFlow.value) = listOf(state.plan1, state.plan2, state.plan3)

    /**
     * True only when all three plans have a non-empty price string.
     */
    private fun pricesLoaded() = plans().none { it.price.isEmpty() }

    /** Once the store priced the plans the fragment gets them: the regular prices and those the plans sell at. */
    private fun onPlans(plans: List<PlanItem>) {
        // State updates that leave any plan unpriced are skipped, so the fragment never gets a
        // list with blanks.
        if (plans.any { it.price.isEmpty() }) return
        showProgress(false)
        // FragmentManager keeps a result until a listener for its key is started, so prices posted
        // before the fragment listens still reach it, though only the latest one for the key. For
        // example, a plan priced 29.99 with a strikeout of 59.99 sends 59.99 in KEY_PRICES and
        // 29.99 in KEY_DISCOUNT_PRICES, while a plan with no strikeout sends its price in both.
        supportFragmentManager.setFragmentResult(
            "RC_PRICES_READY",
            bundleOf(
                "KEY_PRICES" to ArrayList(plans.map { it.strikeoutPrice ?: it.price }),
                "KEY_DISCOUNT" to config.discount,
                "KEY_DISCOUNT_PRICES" to ArrayList(plans.map { it.price })
            )
        )
    }

    private fun onEvent(event: SubscriptionEvent) {
        when (event) {
            is SubscriptionEvent.ProductSelected -> PurchaseManager.requireInstance().launchPurchaseFlow(this, event.product)
            SubscriptionEvent.PurchaseCompleted -> {
                // RESULT_OK tells the caller a purchase happened; any other close leaves the
                // default cancelled result.
                setResult(RESULT_OK)
                close()
            }
            SubscriptionEvent.ConnectionError -> onConnectionError()
            is SubscriptionEvent.ShowFollowupOffer -> showFollowupOffer(event)
            // close() sets closed first, so the finish() it calls is not turned into another close
            // request.
            SubscriptionEvent.Idle -> close()
        }
    }

    private fun showFollowupOffer(event: SubscriptionEvent.ShowFollowupOffer) {
        val offer = event.followupOffer
        // Accepting starts the store flow for the offer's product but leaves the dialog up; it
        // goes away when a completed purchase leads to close(). Declining, by its button or by
        // back, calls resetToIdle.
        followupOfferDialog = FollowupOfferDialog(
            this,
            offer,
            event.offering,
            onAccept = { PurchaseManager.requireInstance().launchPurchaseFlow(this, offer.product) },
            onDecline = viewModel::resetToIdle
        ).apply { show() }
    }

    private fun onConnectionError() {
        showProgress(false)
        // Dismissing the dialog calls finish(), which goes through the close-request logic above
        // rather than closing at once.
        if (!isFinishing) {
            NoInternetDialog(this, config.noInternetDialogTheme).apply {
                setOnDismissListener { finish() }
            }.show()
        }
    }

    private fun showProgress(show: Boolean) {
        val visibility = if (show) View.VISIBLE else View.GONE
        binding.progressBar.visibility = visibility
        binding.overlay.visibility = visibility
    }

    private inner class StatusUpdater : PurchaseStatusUpdater {
        /** The first full set of the store's prices prices the plans; later refreshes change nothing. */
        override fun onStatusUpdate(results: List<PurchaseResult>) {
            if (!pricesLoaded()) {
                viewModel.onSkusLoaded(results)
            }
        }

        override fun onError(error: PurchaseError) {
            // Every store error goes to the view model with its enum name; this updater does not
            // decide which errors count as a connection error.
            viewModel.onError(error, error.name, false)
        }

        override fun onProductOwned(product: Product2) {
        }

        override fun onProductConsumed(product: Product2) {
        }

        override fun onProductPurchased(product: Product2) {
            // allProducts covers base, trial, follow-up and reference products, so buying the
            // follow-up offer also completes the paywall. A purchase of anything else is ignored.
            if (product in viewModelConfig.subscriptionType.allProducts) {
                viewModel.onPurchaseCompleted(product)
            }
        }
    }

    companion object {
        const val EXTRA_CONFIG = "com.zenrolio.foundation.android.userinteraction.subscription.CONFIG"

        fun createIntent(context: Context, config: SubscriptionConfig): Intent =
            Intent(context, SubscriptionActivity2::class.java).putExtra(EXTRA_CONFIG, config)

        /**
         * Chooses by the intent config's own type enum, not by the view model's paywall type.
         * SLIDER and DISCOUNT get their own fragments, and every other value gets the standard
         * one.
         */
        private fun createFragment(config: SubscriptionConfig): Fragment = when (config.type) {
            SubscriptionType.SLIDER -> SubscriptionSliderFragment.newInstance(config)
            SubscriptionType.DISCOUNT -> SubscriptionDiscountFragment.create(config)
            else -> SubscriptionFragment.create(config)
        }

        /**
         * The paywall as its view model knows it. The discount paywall sells the discounted plans
         * with the regular prices struck out. Every other one is a standard paywall, which, while
         * the discount Flutter set runs, offers the discounted yearly plan as it closes.
         */
        private fun createViewModelConfig(config: SubscriptionConfig): SubscriptionConfig2 {
            val regular = config.subscriptions
            val discounted = config.discountSubscriptions
            val title = TitleProvider(config.subscriptionTitle)
            val features = FeaturesConfig(Features(config.featureList))
            // The discount branch also needs the discounted products; without them even a DISCOUNT
            // config falls to the standard branch.
            val type = if (config.type == SubscriptionType.DISCOUNT && discounted != null) {
                PaywallType.Discount(
                    title,
                    DiscountBlockConfig(config.discount, config.discountExpiresDate),
                    ProductsConfig.Discount(
                        Products.Discount.create(
                            ProductWithDiscountFactory.create(regular.monthly, discounted.monthly),
                            ProductWithDiscountFactory.create(regular.yearly, discounted.yearly),
                            ProductWithDiscountFactory.create(regular.forever, discounted.forever)
                        )
                    ),
                    Promotions(),
                    features
                )
            } else {
                PaywallType.Standard(
                    title,
                    AppImage(config.subscriptionImage),
                    null,
                    config.subscriptionBackgroundImage,
                    ProductsConfig.Standard(Products.Standard.create(regular.monthly, regular.yearly, regular.forever)),
                    Promotions(),
                    features,
                    followupOffer = (discounted?.yearly as? Product.Subscription)?.let {
                        FollowupOffer.Discount(product = it, image = config.subscriptionImage, discount = R.string.followup_discount_paywall)
                    }
                )
            }
            // No original placement is passed, so the view model gets only the config's placement.
            return SubscriptionConfig2(type, config.placement, null)
        }
    }
}
