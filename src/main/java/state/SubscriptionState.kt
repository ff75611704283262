/*
 * Holds one immutable snapshot of the paywall's contents. Because it is a data class, a screen
 * update is a copy with some fields changed, and equality compares every field. empty() is the
 * starting value: three empty plan items, no features or description, and every flag false.
 */
package state

import com.zenrolio.foundation.android.userinteraction.subscription.model.FeaturesConfig
import plan.PlanItem
import products.PlanIndex

/** What the paywall shows: its three plans, the selected one, and the trial and upgrade switches. */
data class SubscriptionState(
    val selectedPlan: PlanIndex,
    val plan1: PlanItem,
    val plan2: PlanItem,
    val plan3: PlanItem,
    val features: FeaturesConfig?,
    val description: Int?,
    val isSwitchVisible: Boolean,
    val isUpgradable: Boolean,
    val isUpgrade: Boolean,
    val hasSpecialTrial: Boolean,
    val highlightAsForced: Boolean,
    val isTrialForced: Boolean,
    val isFollowupOffer: Boolean,
) {
    companion object {
        /** No prices yet, the first plan selected, nothing switched on. */
        fun empty() = SubscriptionState(
            PlanIndex.FIRST, PlanItem.empty(), PlanItem.empty(), PlanItem.empty(), null, null,
            isSwitchVisible = false, isUpgradable = false, isUpgrade = false, hasSpecialTrial = false,
            highlightAsForced = false, isTrialForced = false, isFollowupOffer = false,
        )
    }
}
