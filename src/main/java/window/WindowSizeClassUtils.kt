/*
 * compute reads the context's display metrics once. It returns the window size in dp, together
 * with a Breakpoint chosen from the ratio of the long side to the short side.
 */
package window

import android.content.Context
import metrics.Breakpoint

/**
 * The current window's size in dp and its aspect ratio class.
 */
object WindowSizeClassUtils {

    class WindowSize(private val widthDp: Float, private val heightDp: Float) {
        /**
         * Independent of orientation: always the shorter of the two sides.
         */
        fun smallestWidthDp(): Float = minOf(widthDp, heightDp)
    }

    class WindowSizeClass(private val size: WindowSize, private val ratio: Breakpoint) {
        fun size(): WindowSize = size
        fun ratio(): Breakpoint = ratio
    }

    fun compute(context: Context): WindowSizeClass {
        val metrics = context.resources.displayMetrics
        val width = metrics.widthPixels.toFloat()
        val height = metrics.heightPixels.toFloat()
        // The ratio is at least 1 in either orientation: 1080 by 2400 px gives 2400/1080 ≈ 2.22. A
        // zero side falls back to 1.
        val ratio = if (minOf(width, height) > 0f) maxOf(width, height) / minOf(width, height) else 1f
        // Dividing by density converts pixels to dp: 1080 px at density 2.625 is about 411.4 dp.
        return WindowSizeClass(WindowSize(width / metrics.density, height / metrics.density), Breakpoint.ofRatio(ratio))
    }
}
