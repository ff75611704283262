/*
 * Forwards events and exceptions to AnalyticsLogger and writes plain messages to the user-activity
 * log of the application delegate's analytics. It holds no state of its own.
 */
package tracking

import analytics.params.AnalyticsLogger
import app.usage.Event
import com.zenrolio.foundation.android.ApplicationDelegateBase

/** The paywall view model's analytics: events and exceptions go to AnalyticsLogger, notes to the trackers' activity log. */
object AnalyticsEngine {
    fun logEvent(event: Event) = AnalyticsLogger.logEvent(event)

    fun logException(error: Throwable) = AnalyticsLogger.logException(error)

    fun log(message: String) = ApplicationDelegateBase.getAnalytics().logUserActivity(message)
}
