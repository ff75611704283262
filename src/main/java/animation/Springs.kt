/*
 * Builds slow, non-bouncing springs on a view property and attaches one-shot end callbacks. Both
 * helpers return the animation, so they chain.
 */
package animation

import android.view.View
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce

/**
 * A spring on one of the view's properties: no bounce, low stiffness.
 */
fun createSpring(view: View, property: DynamicAnimation.ViewProperty): SpringAnimation =
    SpringAnimation(view, property).setSpring(
        SpringForce().setDampingRatio(SpringForce.DAMPING_RATIO_NO_BOUNCY).setStiffness(SpringForce.STIFFNESS_LOW)
    )

/**
 * Runs the action when the animation ends, once.
 */
inline fun SpringAnimation.doOnEnd(crossinline action: () -> Unit): SpringAnimation = apply {
    addEndListener(object : DynamicAnimation.OnAnimationEndListener {
        override fun onAnimationEnd(animation: DynamicAnimation<*>?, canceled: Boolean, value: Float, velocity: Float) {
            // Removed before the action runs, so a later end of the same animation does not repeat
            // it; a cancelled end runs the action as well, since canceled is not checked.
            animation?.removeEndListener(this)
            action()
        }
    })
}
