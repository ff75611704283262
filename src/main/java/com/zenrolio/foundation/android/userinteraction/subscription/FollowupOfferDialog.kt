/*
 * Builds the follow-up offer dialog from the offer and the view model's ProductOffering, themed by
 * the offer's style, and reports the user's answer through two callbacks. Accepting only calls
 * onAccept and leaves the dialog showing. Every decline goes through cancel(), so the secondary
 * button and back both reach onDecline through one listener.
 */
package com.zenrolio.foundation.android.userinteraction.subscription

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatDialog
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.SubscriptionFollowupOfferBinding
import com.zenrolio.foundation.android.userinteraction.subscription.model.FollowupOffer

/**
 * The follow-up offer the paywall shows as it closes, in the offer's theme: its title, picture and
 * text, the offered product's store price, a button to buy it and one to decline (as back does).
 */
class FollowupOfferDialog(
    context: Context,
    offer: FollowupOffer,
    offering: SubscriptionViewModel.ProductOffering,
    onAccept: () -> Unit,
    onDecline: () -> Unit,
) : AppCompatDialog(context, offer.style) {

    init {
        val binding = SubscriptionFollowupOfferBinding.bind(
            LayoutInflater.from(getContext()).inflate(R.layout.subscription_followup_offer, null)
        )
        setContentView(binding.root)
        binding.titleView.setText(offer.title)
        binding.imageView.setImageResource(offer.image)
        binding.subtitleView.setText(offer.description)
        // A Discount offer fills the followup_price_paywall template with its discount label and
        // the store price. Every other offer shows the bare price.
        binding.priceView.text = if (offer is FollowupOffer.Discount) {
            getContext().getString(R.string.followup_price_paywall, getContext().getString(offer.discount), offering.price)
        } else {
            offering.price
        }
        binding.primaryButton.setText(offer.primaryButtonText)
        binding.primaryButton.setOnClickListener { onAccept() }
        binding.secondaryButton.setText(offer.secondaryButtonText)
        binding.secondaryButton.setOnClickListener { cancel() }
        // dismiss() does not fire this listener, so a host that closes the dialog itself is not
        // counted as a decline.
        setOnCancelListener { onDecline() }
    }
}
