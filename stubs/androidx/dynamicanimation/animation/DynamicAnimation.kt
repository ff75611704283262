// Stand-in for androidx.dynamicanimation:dynamicanimation-ktx (no version is served): the two
// helpers the FAQ's how-to rows call, over the served dynamicanimation library.
package androidx.dynamicanimation.animation

import androidx.dynamicanimation.animation.FloatPropertyCompat

/** A spring that animates the value that getter reads and setter writes. */
fun springAnimationOf(setter: (Float) -> Unit, getter: () -> Float): SpringAnimation =
    SpringAnimation(Unit, object : FloatPropertyCompat<Unit>("value") {
        override fun getValue(target: Unit): Float = getter()

        override fun setValue(target: Unit, value: Float) = setter(value)
    })

/** Sets up the animation's spring, making one first if it has none. */
inline fun SpringAnimation.withSpringForceProperties(setup: SpringForce.() -> Unit): SpringAnimation {
    if (spring == null) {
        spring = SpringForce()
    }
    spring.setup()
    return this
}
