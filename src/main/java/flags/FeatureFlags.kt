package flags

/**
 * Switches for parts of the native screens that the app turns on. The FAQ main screen is one: the
 * app ships no screen for it, so nothing turns it on and the FAQ opens on its how-to list.
 */
object FeatureFlags {
    @JvmStatic
    var enabled = false

    @JvmStatic
    fun isEnabled(): Boolean = enabled
}
