/*
 * ofRatio tests the 2.0 bound first, so 19.5:9 (about 2.17) is LARGE, 16:9 (1.78) is MEDIUM and
 * 4:3 (1.33) is SMALL.
 */
package metrics

/**
 * How elongated the window is, long side over short side: below 1.7, from 1.7, from 2.0.
 */
enum class Breakpoint {
    SMALL,
    MEDIUM,
    LARGE;

    companion object {
        fun ofRatio(ratio: Float): Breakpoint = when {
            ratio >= 2.0f -> LARGE
            ratio >= 1.7f -> MEDIUM
            else -> SMALL
        }
    }
}
