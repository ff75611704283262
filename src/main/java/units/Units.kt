package units

import android.util.DisplayMetrics
import android.util.TypedValue

/** The dp length in pixels with the metrics' density. */
fun dpToPx(dp: Int, metrics: DisplayMetrics): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), metrics)
