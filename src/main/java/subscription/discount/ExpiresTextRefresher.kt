package subscription.discount

/**
 * Re-runs the countdown update each time it is posted.
 */
class ExpiresTextRefresher(
    private val fragment: SubscriptionDiscountFragment
) : Runnable {

    override fun run() {
        // A detached fragment is skipped, which ends the chain of minute-by-minute refreshes.
        if (fragment.isAdded) {
            fragment.updateExpiresText()
        }
    }
}
