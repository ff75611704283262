/*
 * Holds the debug menu's persisted switches, its unlock check and a registry of menu items grouped
 * by category, and launches DebugMenuActivity to show them. Each switch is a Kotlin property
 * delegated to a preference object that has a fixed key and is seeded from the stored settings.
 * Items are registered through addActionItem and addClickItem into itemsByCategory, which keeps
 * categories sorted by title. Unlock state is computed once, when the object initializes, from the
 * app signature hash or the stored password run through checkPassword. A password that passes that
 * check turns isEnabled on, which notifies toggleListeners.
 */
package com.zenrolio.foundation.android.debug

import android.content.Context
import android.content.Intent
import java.util.Arrays
import java.util.TreeMap
import kotlin.experimental.xor
import app.settings3.PersistentSetting as PreferenceProperty
import app.util2.AppSignature

/**
 * Debug menu controls.
 */
object DebugMenu {
    @JvmField
    val uncategorized = MenuCategory("_no_category_", collapsed = false)
    @JvmField
    val adsCategory = MenuCategory("Ads", collapsed = true)
    @JvmField
    val loggingCategory = MenuCategory("Logging", collapsed = false)
    @JvmField
    val localizationCategory = MenuCategory("Localization", collapsed = false)
    @JvmField
    val performanceCategory = MenuCategory("Performance", collapsed = false)
    @JvmField
    val remoteConfigCategory = MenuCategory("Remote config", collapsed = false)
    @JvmField
    val copyTokensCategory = MenuCategory("Copy different tokens", collapsed = true)

    private val toggleListeners = mutableListOf<ToggleListener>()

    /**
     * Sorted with MenuCategory.compareTo, so categories appear alphabetically by title, compared
     * by UTF-16 code unit. Because '_' sorts after uppercase letters, uncategorized comes after
     * the other built-in categories. Two categories with equal titles share one list even if their
     * other fields differ, and the first key stored is the one kept. Items keep insertion order
     * within their list.
     */
    val itemsByCategory = TreeMap<MenuCategory, MutableList<DebugItem>>()

    // Key bytes for unlocking the menu (placeholders)
    private val xorKey = ByteArray(20)
    /**
     * Both arrays must be declared before pwdPref and unlocked. Object properties initialize top
     * to bottom, and unlocked calls checkPassword during initialization.
     */
    private val expectedKey = ByteArray(4)

    /**
     * The lambda turns isEnabled on only when it is handed a value that passes checkPassword. A
     * failing value leaves isEnabled unchanged.
     */
    private val pwdPref = object : PreferenceProperty<String>(
        "DEBUG_MENU_PRIVATE_TEXT",
        PreferenceProperty.getSettings().getStringOrDefault("DEBUG_MENU_PRIVATE_TEXT", "") as String,
        { value -> if (value.checkPassword()) isEnabled = true }
    ) {}

    val pwd: String
            by pwdPref

    /**
     * Evaluated once, at object initialization, so later changes to pwd do not update it.
     */
    @JvmField
    val unlocked = Arrays.equals(xorKey, AppSignature.getSignatureHash()) || pwd.checkPassword()

    /**
     * Every change to isEnabled, including the one made through pwdPref, is passed to each
     * registered ToggleListener in list order.
     */
    private val enabledPref = object : PreferenceProperty<Boolean>(
        "PREF_DEBUG_MENU_IS_ENABLED",
        PreferenceProperty.getSettings().getBoolean2("PREF_DEBUG_MENU_IS_ENABLED", false),
        { newValue -> toggleListeners.forEach { l -> l.onToggle(newValue) } }
    ) {}

    private val eventsToastPref = object : PreferenceProperty<Boolean>(
        "PREF_DEBUG_MENU_EVENTS_TOAST",
        PreferenceProperty.getSettings().getBoolean2("PREF_DEBUG_MENU_EVENTS_TOAST", false), null) {}

    private val startupToastPref = object : PreferenceProperty<Boolean>(
        "PREF_DEBUG_MENU_STARTUP_TOAST",
        PreferenceProperty.getSettings().getBoolean2("PREF_DEBUG_MENU_STARTUP_TOAST", false), null) {}

    private val startupAdsPref = object : PreferenceProperty<Boolean>(
        "PREF_DEBUG_MENU_STARTUP_ADS",
        PreferenceProperty.getSettings().getBoolean2("PREF_DEBUG_MENU_STARTUP_ADS", false), null) {}

    private val testBannerAdsPref = object : PreferenceProperty<Boolean>(
        "DEBUG_MENU_TEST_BANNER_ADS",
        PreferenceProperty.getSettings().getBoolean2("DEBUG_MENU_TEST_BANNER_ADS", false), null) {}

    private val testInterstitialAdsPref = object : PreferenceProperty<Boolean>(
        "DEBUG_MENU_TEST_INTERSTITIAL_ADS",
        PreferenceProperty.getSettings().getBoolean2("DEBUG_MENU_TEST_INTERSTITIAL_ADS", false), null) {}

    private val testRewardedAdsPref = object : PreferenceProperty<Boolean>(
        "DEBUG_MENU_TEST_REWARDED_ADS",
        PreferenceProperty.getSettings().getBoolean2("DEBUG_MENU_TEST_REWARDED_ADS", false), null) {}

    private val testNativeAdsPref = object : PreferenceProperty<Boolean>(
        "DEBUG_MENU_TEST_NATIVE_ADS",
        PreferenceProperty.getSettings().getBoolean2("DEBUG_MENU_TEST_NATIVE_ADS", false), null) {}

    @JvmStatic
    var isEnabled: Boolean
            by enabledPref

    @JvmStatic
    var isEventsToastEnabled: Boolean
            by eventsToastPref

    @JvmStatic
    var isStartupToastEnabled: Boolean
            by startupToastPref

    @JvmStatic
    var isAdsStackStartupToastEnabled: Boolean
            by startupAdsPref

    @JvmStatic
    var isTestBannerAds: Boolean
            by testBannerAdsPref

    @JvmStatic
    var isTestInterstitialAds: Boolean
            by testInterstitialAdsPref

    @JvmStatic
    var isTestRewardedAds: Boolean
            by testRewardedAdsPref

    @JvmStatic
    var isTestNativeAds: Boolean
            by testNativeAdsPref

    private fun String.checkPassword(): Boolean {
        if (length != expectedKey.size) {
            return false
        }

        for (i in expectedKey.indices) {
            val a = this[i].code.toByte() xor xorKey[i]
            val b = expectedKey[i]
            if (a != b) return false
        }

        return true
    }

    data class MenuCategory(
        val title: String,
        val summary: String? = null,
        val collapsed: Boolean = false
    ) : Comparable<MenuCategory> {
        /**
         * Orders, and inside itemsByCategory also deduplicates, by title alone, unlike the
         * generated equals, which also compares summary and collapsed.
         */
        override fun compareTo(other: MenuCategory): Int {
            return title.compareTo(other.title)
        }
    }

    @JvmStatic
    fun addActionItem(
        category: MenuCategory,
        title: String,
        summary: String? = null,
        key: String,
        action: ValueAction? = null
    ) {
        // getOrPut creates the category's list on first use; later calls with a category of the
        // same title append to that list.
        val items = itemsByCategory.getOrPut(category, { mutableListOf() })
        // Stored as a SwitchItem carrying key and the optional ValueAction.
        items.add(DebugItem.SwitchItem(title, summary, key, action))
    }

    @JvmStatic
    fun addTextItem(category: MenuCategory, title: String) {
        // A text item is a click item with no summary and no action.
        addClickItem(category, title, null, null)
    }

    @JvmStatic
    fun addClickItem(category: MenuCategory, title: String, summary: String? = null, action: SimpleAction? = null) {
        val items = itemsByCategory.getOrPut(category, { mutableListOf() })
        items.add(DebugItem.TextItem(title, summary, action))
    }

    interface ToggleListener {
        fun onToggle(value: Boolean)
    }

    fun interface SimpleAction {
        fun perform(context: Context)
    }

    fun interface ValueAction {
        fun perform(context: Context, value: Any)
    }

    @JvmStatic
    fun openDebugMenu(context: Context) {
        // Explicit intent with no action and no data URI, aimed directly at DebugMenuActivity.
        val intent = Intent(null, null, context, DebugMenuActivity::class.java)
        context.startActivity(intent)
    }
}
