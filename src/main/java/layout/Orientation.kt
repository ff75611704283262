/*
 * Two constants, vertical and horizontal, with no other data.
 */
package layout

/** How a list of features is laid out. */
enum class Orientation {
    VERTICAL,
    HORIZONTAL
}
