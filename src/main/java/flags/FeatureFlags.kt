/*
 * isEnabled takes no argument and always returns true, so every check passes.
 */
package flags

/**
 * Switches for parts of the native screens. The FAQ main screen is one: the app configures it with
 * its full list of actions and shows it. Nothing in the sources says what else it would follow.
 */
object FeatureFlags {
    @JvmStatic
    fun isEnabled(): Boolean = true
}
