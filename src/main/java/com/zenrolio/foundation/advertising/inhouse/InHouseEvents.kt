/*
 * Builds the two events without logging them. Both use the same "variant" parameter, so displays
 * and clicks line up per variant, and @JvmStatic lets Java call them without INSTANCE.
 */
package com.zenrolio.foundation.advertising.inhouse

import app.usage.AdsEvent
import app.usage.EventParam

/**
 * The in-house banner's analytics events, by the variant shown ("Subscription", an app's name...).
 */
object InHouseEvents {
    @JvmStatic
    fun display(variant: String) = AdsEvent("InHouseBannerDisplay", EventParam.ofString("variant", variant))

    @JvmStatic
    fun click(variant: String) = AdsEvent("InHouseBannerClick", EventParam.ofString("variant", variant))
}
