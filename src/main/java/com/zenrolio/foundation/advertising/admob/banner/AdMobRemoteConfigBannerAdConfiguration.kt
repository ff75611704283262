/*
 * Gives banners the same remote override as the app-open configuration, here under the default key
 * "banner_id". getId picks the override when it is non-blank and otherwise the constructor id.
 * createBannerAdView reads getId each time it runs. A view built before a fetch completes
 * therefore keeps the older id, and only later views get the new one. The constructor values are
 * kept as private vals and are also passed to the base class.
 */
package com.zenrolio.foundation.advertising.admob.banner

import store.RemoteConfigStore

import remoteconfig.RemoteConfigFetcherFactory

import configsource.RemoteConfigSource

import android.app.Activity
import android.content.Context

import com.zenrolio.foundation.advertising.admob.debug.DebugExposedProperty
import com.zenrolio.foundation.advertising.admob.logging.RemoteConfigEvents

import kotlin.time.Duration
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.seconds

import bannerview.BannerAdView

import logger.AdsLogger

class AdMobRemoteConfigBannerAdConfiguration(
    private val adUnitId: String,
    private val autoRefresh: Boolean = true,
    private val collapsiblePlacement: AdMobBannerAdConfiguration.CollapsiblePlacement =
        AdMobBannerAdConfiguration.CollapsiblePlacement.NONE,
    override val adRefreshInterval: Duration = 30.seconds,
    remoteConfigKey: String = "banner_id",
) : AdMobBannerAdConfiguration(adUnitId, autoRefresh, collapsiblePlacement, adRefreshInterval) {
    /**
     * Starts null, so getId returns adUnitId until the store or a fetch supplies a value.
     */
    private var updatedAdUnitId: String? by DebugExposedProperty(remoteConfigKey, adUnitId)

    init {
        val remoteConfigStore = RemoteConfigStore()
        // Takes the value saved by an earlier successful fetch, or null if none.
        updatedAdUnitId = remoteConfigStore[remoteConfigKey, null]

        RemoteConfigFetcherFactory
            .create(RemoteConfigSource())
            .config(12.hours)
            .startup(4.seconds)
            .onFetchComplete {
                // The fetched string is applied and saved without a blank check; blanks are
                // handled in getId.
                val newAdUnitId = it.getString(remoteConfigKey)
                updatedAdUnitId = newAdUnitId
                remoteConfigStore[remoteConfigKey] = newAdUnitId
                AdsLogger log RemoteConfigEvents.fetchComplete(remoteConfigKey, newAdUnitId)
            }.onFetchError {
                AdsLogger log RemoteConfigEvents.fetchError(remoteConfigKey)
            }.onFetchTimeout {
                AdsLogger log RemoteConfigEvents.fetchTimeout(remoteConfigKey)
            }.fetch()
    }

    /**
     * The activity parameter is not used here. adRefreshInterval is passed by position as the last
     * argument.
     */
    override fun createBannerAdView(activity: Activity, context: Context, adSize: Int): BannerAdView = AdMobBannerAdView(
        context = context,
        adUnitId = getId(),
        autoRefresh = autoRefresh,
        adSize = adSize,
        collapsiblePlacement = collapsiblePlacement,
        adRefreshInterval,
    )

    /**
     * For example, null, "" or "  " all give adUnitId, while "abc" is returned as is.
     */
    override fun getId() = updatedAdUnitId?.takeIf { it.isNotBlank() } ?: adUnitId
}
