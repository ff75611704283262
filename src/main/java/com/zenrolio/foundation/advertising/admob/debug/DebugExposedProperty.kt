package com.zenrolio.foundation.advertising.admob.debug

import com.zenrolio.foundation.android.debug.DebugItem
import com.zenrolio.foundation.android.debug.DebugMenu

import kotlin.reflect.KProperty

/**
 * Delegate that holds a remote ad unit id and mirrors each assignment into a debug menu entry.
 */
class DebugExposedProperty(
    private val remoteConfigKey: String,
    private val localAdUnitId: String,
) {
    private var debugItem: DebugItem? = null
    private var value: String? = null

    operator fun getValue(thisRef: Any?, property: KProperty<*>): String? = value

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: String?) {
        this.value = value
        refreshDebugMenuItem(value)
    }

    private fun refreshDebugMenuItem(remoteAdUnitId: String?) {
        // Remove the previous entry first so each key shows one entry, not one per assignment.
        debugItem?.let { DebugMenu.removeItem(MENU_CATEGORY, it) }

        debugItem = DebugMenu.addItem(
            MENU_CATEGORY,
            remoteConfigKey,
            "Remote ID:\t${remoteAdUnitId?.takeIf { it.isNotEmpty() } ?: "<default>"}\nLocal ID:\t\t\t$localAdUnitId",
        )
    }

    private companion object {
        private val MENU_CATEGORY = DebugMenu.Category(
            title = "Remote Ads Configuration",
            enabledDefault = true,
        )
    }
}
