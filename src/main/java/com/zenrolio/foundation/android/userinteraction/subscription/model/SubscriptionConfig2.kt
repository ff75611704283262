package com.zenrolio.foundation.android.userinteraction.subscription.model

/** The paywall's view model's config: the paywall type with its products, and where it was opened from. */
class SubscriptionConfig2(
    val subscriptionType: SubscriptionType,
    val placement: String,
    val originalPlacement: String?,
)
