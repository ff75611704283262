/*
 * Names the three plan slots. pick selects the matching one of three values given in slot order.
 */
package products

/** The paywall's three plan slots, in the order the screen shows them. */
enum class PlanIndex {
    FIRST,
    SECOND,
    THIRD
}

/** Of three things given in plan order, the one that belongs to this plan. */
fun <T> PlanIndex.pick(first: T, second: T, third: T): T = when (this) {
    PlanIndex.FIRST -> first
    PlanIndex.SECOND -> second
    PlanIndex.THIRD -> third
}
