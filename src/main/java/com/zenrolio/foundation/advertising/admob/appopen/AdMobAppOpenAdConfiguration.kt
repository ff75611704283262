/*
 * Configures an app-open ad by unit id and timeout, building an AdMobAppOpenAdUnit for that id.
 */
package com.zenrolio.foundation.advertising.admob.appopen

import y3.a_2
import y3.g_2

public open class AdMobAppOpenAdConfiguration @JvmOverloads constructor(
    public val adUnitId: String,
    timeout: Int = 60
) : a_2(timeout) {

    override fun createAdUnit(): g_2 {
        return AdMobAppOpenAdUnit(adUnitId)
    }
}
