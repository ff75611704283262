/*
 * Builds an app-open ad configuration whose ad unit id can be overridden by a remote config value.
 * On construction it first takes the override from the local store, then starts a fetch. A
 * completed fetch replaces the override and saves it for later instances; errors and timeouts are
 * only logged. The override lives in a DebugExposedProperty, so each assignment also refreshes a
 * debug menu entry.
 */
package com.zenrolio.foundation.advertising.admob.appopen

import store.RemoteConfigStore

import remoteconfig.RemoteConfigFetcherFactory

import configsource.RemoteConfigSource

import adunit.AdUnit

import com.zenrolio.foundation.advertising.admob.debug.DebugExposedProperty
import com.zenrolio.foundation.advertising.admob.logging.RemoteConfigEvents

import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.seconds

import logger.AdsLogger

class AdMobRemoteConfigAppOpenAdConfiguration(
    adUnitId: String,
    refreshInterval: Int = 60,
    remoteConfigKey: String = "appopen_id",
) : AdMobAppOpenAdConfiguration(adUnitId, refreshInterval) {
    /**
     * Reads return only what has been assigned; adUnitId is given to the delegate only as the
     * local id shown in the debug menu.
     */
    private var updatedAdUnitId: String? by DebugExposedProperty(remoteConfigKey, adUnitId)

    init {
        val remoteConfigStore = RemoteConfigStore()
        // Seeds the override from a previously saved fetch, with null as the fallback, so it
        // applies before this fetch returns.
        updatedAdUnitId = remoteConfigStore[remoteConfigKey, null]

        RemoteConfigFetcherFactory
            .create(RemoteConfigSource())
            .config(12.hours)
            .startup(4.seconds)
            .onFetchComplete {
                val newAdUnitId = it.getString(remoteConfigKey)
                // Assigned and saved even if blank; createAdUnit then falls back to adUnitId.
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
     * The id is read once here; a unit created before a fetch completes keeps the old id.
     */
    override fun createAdUnit(): AdUnit = AdMobAppOpenAdUnit(
        updatedAdUnitId?.takeIf { it.isNotBlank() } ?: adUnitId
    )
}
