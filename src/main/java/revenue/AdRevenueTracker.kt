/*
 * Turns an AdRevenue into one AdsEvent named "AdRevenue" and hands it to AnalyticsLogger. Enum
 * values travel as their names, so renaming ADMOB or REWARDED changes what analytics receives.
 */
package revenue

import analytics.params.AnalyticsLogger
import app.usage.AdsEvent
import app.usage.EventParam

enum class AdNetwork { ADMOB }

enum class AdType { REWARDED }

/**
 * What one paid impression earned, as the ad network reports it.
 */
class AdRevenue(
    val valueMicros: Long,
    val currencyCode: String?,
    val network: AdNetwork,
    val adSourceName: String?,
    val adUnitId: String,
    val adType: AdType,
    val placement: String?,
)

/**
 * Reports each paid impression as an "AdRevenue" analytics event.
 */
object AdRevenueTracker {
    fun track(revenue: AdRevenue) {
        // Currency, ad source and placement go to ofString as they are, null included. The value
        // stays in micros, so 1,500 micros stands for 0.0015 of the currency.
        AnalyticsLogger.logEvent(AdsEvent("AdRevenue",
            EventParam.ofLong("valueMicros", revenue.valueMicros),
            EventParam.ofString("currency", revenue.currencyCode),
            EventParam.ofString("network", revenue.network.name),
            EventParam.ofString("adSource", revenue.adSourceName),
            EventParam.ofString("adUnitId", revenue.adUnitId),
            EventParam.ofString("adType", revenue.adType.name),
            EventParam.ofString("placement", revenue.placement)))
    }
}
