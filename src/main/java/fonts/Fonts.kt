/*
 * Maps two style names to Typeface style constants, which createTypeface passes to Typeface.create
 * with the sans-serif family.
 */
package fonts

import android.content.Context
import android.graphics.Typeface

enum class TypefaceStyle(val style: Int) {
    regular(Typeface.NORMAL),
    bold(Typeface.BOLD),
}

/**
 * The system sans-serif font in the style.
 */
fun createTypeface(context: Context, style: TypefaceStyle): Typeface = Typeface.create(Typeface.SANS_SERIF, style.style)
