/*
 * Builds the discount paywall's terms text by filling the discount_terms_paywall string with the
 * config's discount, through one shared Formatter.
 */
package subscription.discount

import android.content.Context
import com.zenrolio.foundation.android.userinteraction.subscription.R
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionConfig

/**
 * The discount screen's footer: the terms of the discounted plans.
 */
internal object SubscriptionPrices {
    val formatter = Formatter()

    class Formatter {
        // config.discount is the only format argument, so the string's placeholder receives it.
        fun format(context: Context, config: SubscriptionConfig): String =
            context.getString(R.string.discount_terms_paywall, config.discount)
    }
}
