package theme

import android.content.res.Configuration
import android.content.res.Resources

/**
 * The app's current look, as the native screens' configs read it: dark while the device is in
 * night mode.
 */
class AppTheme private constructor(val isDarkTheme: Boolean) {

    companion object {
        @JvmStatic
        fun getCurrent(): AppTheme {
            val nightMode = Resources.getSystem().configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            return AppTheme(nightMode == Configuration.UI_MODE_NIGHT_YES)
        }
    }
}
