/*
 * Defines the one-shot commands SubscriptionViewModel sends on its event flow to
 * SubscriptionActivity2. The activity maps each one to a store launch, a close, a dialog or the
 * follow-up offer.
 */
package com.zenrolio.foundation.android.userinteraction.subscription

import com.zenrolio.foundation.android.userinteraction.subscription.model.FollowupOffer
import com.zenrolio.foundation.applicationmanagement.market.Product

/** What the paywall's view model tells its screen to do, each once. */
sealed interface SubscriptionEvent {
    /** Nothing more to show: the paywall closes. */
    object Idle : SubscriptionEvent

    /** Buy this product. */
    data class ProductSelected(val product: Product) : SubscriptionEvent

    /**
     * Sent once a paywall product is bought; the screen then sets RESULT_OK and closes.
     */
    object PurchaseCompleted : SubscriptionEvent

    /** The store cannot be reached or does not price every product. */
    object ConnectionError : SubscriptionEvent

    /** Before closing, offer this product once more. */
    data class ShowFollowupOffer(
        val followupOffer: FollowupOffer,
        val offering: SubscriptionViewModel.ProductOffering,
        val startTimeMillis: Long,
    ) : SubscriptionEvent
}
