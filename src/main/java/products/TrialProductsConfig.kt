/*
 * Two read-only properties: the trial triple, and whether a trial is forced.
 */
package products

import com.zenrolio.foundation.android.userinteraction.subscription.model.TrialProducts

/** A products config that also offers each plan with a trial; a forced trial is selected from the start. */
interface TrialProductsConfig {
    val trialProducts: TrialProducts
    val isTrialForced: Boolean
}
