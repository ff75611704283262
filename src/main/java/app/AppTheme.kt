/*
 * Holds the exit screen's colour scheme and dark-mode flag in one process-wide instance, and
 * derives the header image path and the button backgrounds from them. setTheme swaps in a new
 * immutable instance, so a caller still holding an older getInstance result keeps the old look.
 * Both buttons are rounded GradientDrawables sized in dp: the confirm button filled with the
 * accent colour, the cancel button outlined with it. The accent colour comes from the application
 * context, not from the scheme name or the mode.
 */
package app

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import com.brc.PeriodTrackerDiary.R
import com.zenrolio.foundation.android.ApplicationDelegateBase

/**
 * The exit screen's look: the colour scheme the user picked ("default", "pink"...) and dark mode.
 * One instance holds it for the process, "default" and light until setTheme runs. As in the app's
 * other themes, the "default" scheme's images lie directly under www/img/ and any
 * other scheme's in a sub-folder named after it.
 */
class AppTheme private constructor(private val name: String, private val darkMode: Boolean) {

    fun getThemeName() = name

    fun isDarkMode() = darkMode

    /**
     * For "pink" in dark mode this gives www/img/pink/exit-header-image-night.png; for "default"
     * in light mode, www/img/exit-header-image.png.
     */
    fun getHeaderImagePath() = "www/img/" + (if (name == "default") "" else "$name/") +
        "exit-header-image" + (if (darkMode) "-night" else "") + ".png"

    /** A colour int. */
    fun getAccentColor() = ContextCompat.getColor(ApplicationDelegateBase.getInstance(), R.color.accent)

    fun getConfirmButtonBackground(context: Context): Drawable = GradientDrawable().apply {
        // 24 dp in pixels: on a density-2.0 screen the radius is 48 px.
        cornerRadius = 24 * context.resources.displayMetrics.density
        setColor(getAccentColor())
    }

    fun getCancelButtonBackground(context: Context): Drawable = GradientDrawable().apply {
        cornerRadius = 24 * context.resources.displayMetrics.density
        // A 2 dp stroke cut down to whole pixels: at density 1.5 it is 3 px, at 0.75 it is 1 px.
        setStroke((2 * context.resources.displayMetrics.density).toInt(), getAccentColor())
    }

    companion object {
        private var instance = AppTheme("default", false)

        @JvmStatic
        fun getInstance() = instance

        @JvmStatic
        fun setTheme(themeName: String, isDarkMode: Boolean) {
            instance = AppTheme(themeName, isDarkMode)
        }
    }
}
