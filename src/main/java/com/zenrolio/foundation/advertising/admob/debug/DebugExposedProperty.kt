/*
 * A property delegate holding a nullable string that mirrors each write into a debug menu entry.
 * All instances share one menu category. Reads return only the last written value. The key and
 * local id only label the entry.
 */
package com.zenrolio.foundation.advertising.admob.debug

import com.zenrolio.foundation.android.debug.DebugItem
import com.zenrolio.foundation.android.debug.DebugMenu

import kotlin.reflect.KProperty

class DebugExposedProperty(
    private val remoteConfigKey: String,
    private val localAdUnitId: String,
) {
    /**
     * Keeps the entry this delegate added, so the next write can swap it and leave one entry per
     * delegate.
     */
    private var debugItem: DebugItem? = null
    private var value: String? = null

    operator fun getValue(thisRef: Any?, property: KProperty<*>): String? = value

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: String?) {
        this.value = value
        refreshDebugMenuItem(value)
    }

    private fun refreshDebugMenuItem(remoteAdUnitId: String?) {
        debugItem?.let { DebugMenu.itemsByCategory[MENU_CATEGORY]?.remove(it) }

        debugItem = DebugItem.TextItem(
            remoteConfigKey,
            "Remote ID:\t${remoteAdUnitId?.takeIf { it.isNotEmpty() } ?: "<default>"}\nLocal ID:\t\t\t$localAdUnitId",
            null,
        ).also { DebugMenu.itemsByCategory.getOrPut(MENU_CATEGORY) { mutableListOf() }.add(it) }
    }

    private companion object {
        /**
         * A single shared instance, so getOrPut puts every delegate's entry in the same list.
         */
        private val MENU_CATEGORY = DebugMenu.MenuCategory(
            title = "Remote Ads Configuration",
            collapsed = false,
        )
    }
}
