package com.zenrolio.foundation.android.userinteraction.subscription

import com.zenrolio.foundation.android.userinteraction.subscription.model.FeaturesConfig
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionType
import products.TrialProductsConfig
import providers.FeaturesProvider

/** The premium features the paywall type lists. */
internal val SubscriptionType.features: FeaturesConfig?
    get() = (this as? FeaturesProvider)?.featuresConfig

/** The text under the title: the standard paywall's subtitle. */
internal val SubscriptionType.description: Int?
    get() = (this as? SubscriptionType.Standard)?.subtitleResId

/** The plans are highlighted as forced where the type forces its trial. */
internal val SubscriptionType.highlightAsForced: Boolean
    get() = (productsConfig as? TrialProductsConfig)?.isTrialForced == true
