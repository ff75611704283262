/*
 * Passes only when at least 86,400,000 ms have gone by since the stored time. That time starts at
 * 0, so the first check passes; 23 hours after a showing, a check returns false.
 */
package followup

import com.zenrolio.foundation.android.ApplicationDelegateBase

/** A follow-up offer shows at most once a day; allowing it counts as showing it. */
object FollowupOfferConditions {
    private const val LAST_SHOWN = "followup_offer_last_shown"
    private const val INTERVAL_MILLIS = 24 * 60 * 60 * 1000L

    fun canShowOffer(): Boolean {
        val settings = ApplicationDelegateBase.getSharedComponent()
        val now = System.currentTimeMillis()
        if (now - settings.getLong2(LAST_SHOWN, 0L) < INTERVAL_MILLIS) return false
        settings.putLong2(LAST_SHOWN, now)
        return true
    }
}
