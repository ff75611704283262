package subscription.discount

/**
 * Re-runs the countdown update each time it is posted.
 */
class ExpiresTextRefresher(
    private val fragment: SubscriptionDiscountFragment
) : Runnable {

    override fun run() {
        // A detached fragment, or one without a view, is skipped, which ends the chain of
        // minute-by-minute refreshes; a new view starts a new chain.
        if (fragment.isAdded && fragment.view != null) {
            fragment.updateExpiresText()
        }
    }
}
