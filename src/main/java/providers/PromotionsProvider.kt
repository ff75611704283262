/*
 * Implementers supply the promotions through one read-only property.
 */
package providers

import com.zenrolio.foundation.android.userinteraction.subscription.model.Promotions

/** A paywall type whose plans can carry promotions. */
interface PromotionsProvider {
    val promotions: Promotions
}
