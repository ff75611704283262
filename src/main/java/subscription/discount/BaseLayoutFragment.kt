/*
 * Makes a purchase button pulse over and over: five seconds after scheduling, the button's scale
 * runs through four 140 ms steps, and then the next round is scheduled. Each step is a
 * ValueAnimator whose update listener sets scaleX and scaleY from the animated fraction. The
 * coroutine launched in lifecycleScope suspends after each step until that animator ends. Per
 * step, a listener resumes the coroutine on a normal end and cancels it if the animator was
 * canceled, and a cancel handler stops the animator if the coroutine is canceled. Scale goes 1.0,
 * 0.95, 1.06, 0.93, then back to 1.0.
 */
package subscription.discount

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.zenrolio.foundation.android.userinteraction.component.RoundedButtonRedist
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

abstract class BaseLayoutFragment(layoutId: Int) : Fragment(layoutId) {
    /**
     * Every call posts one more round, so calling it again while a round is pending or running
     * starts a second, overlapping loop on the same button.
     */
    protected fun scheduleButtonAnimation(purchaseButton: RoundedButtonRedist) {
        Handler(Looper.getMainLooper()).postDelayed({
            // The posted callback is not tied to the fragment lifecycle, so a fragment that is no
            // longer added skips the round, which also ends the loop.
            if (isAdded) {
                startPurchaseButtonAnimation(purchaseButton)
            }
        }, 5000)
    }

    // Runs the four scale steps one after another, then schedules the next round.
    private fun startPurchaseButtonAnimation(button: RoundedButtonRedist) = lifecycleScope.launch {
        val shrinkAnimator = ValueAnimator.ofInt(0, 1)
        shrinkAnimator.duration = 140
        shrinkAnimator.addUpdateListener { shrinkButton(button, it) }
        shrinkAnimator.start()

        // Suspends until the shrink animator reports its end, so the next step starts from the
        // 0.95 scale this one leaves.
        suspendCancellableCoroutine<Unit> {
            // If lifecycleScope is canceled while suspended, the running animator is canceled
            // instead of being left to run on a detached view.
            it.invokeOnCancellation(ShrinkAnimationCancel(shrinkAnimator))
            shrinkAnimator.addListener(ShrinkAnimationListener(it))
        }

        val bounceUpAnimator = ValueAnimator.ofInt(0, 1)
        bounceUpAnimator.duration = 140
        bounceUpAnimator.addUpdateListener { bounceUpButton(button, it) }
        bounceUpAnimator.start()

        suspendCancellableCoroutine<Unit> {
            it.invokeOnCancellation(BounceUpAnimationCancel(bounceUpAnimator))
            bounceUpAnimator.addListener(BounceUpAnimationListener(it))
        }

        val bounceDownAnimator = ValueAnimator.ofInt(0, 1)
        bounceDownAnimator.duration = 140
        bounceDownAnimator.addUpdateListener { bounceDownButton(button, it) }
        bounceDownAnimator.start()

        suspendCancellableCoroutine<Unit> {
            it.invokeOnCancellation(BounceDownAnimationCancel(bounceDownAnimator))
            bounceDownAnimator.addListener(BounceDownAnimationListener(it))
        }

        val growAnimator = ValueAnimator.ofInt(0, 1)
        growAnimator.duration = 140
        growAnimator.addUpdateListener { growButton(button, it) }
        growAnimator.start()

        suspendCancellableCoroutine<Unit> {
            it.invokeOnCancellation(GrowAnimationCancel(growAnimator))
            growAnimator.addListener(GrowAnimationListener(it))
        }

        // Reached only when all four steps ended normally, giving one 560 ms round followed by a
        // 5000 ms pause.
        scheduleButtonAnimation(button)
    }

    /**
     * Grows from 0.93 at fraction 0 to 1.0 at fraction 1, so it ends where shrinkButton starts.
     */
    private fun growButton(button: RoundedButtonRedist, valueAnimator: ValueAnimator) {
        button.scaleX = 0.93f + valueAnimator.animatedFraction * 0.07f
        button.scaleY = 0.93f + valueAnimator.animatedFraction * 0.07f
    }

    /**
     * Shrinks from 1.0 to 0.95, for example 0.975 halfway through.
     */
    private fun shrinkButton(button: RoundedButtonRedist, valueAnimator: ValueAnimator) {
        button.scaleX = 1.0f - valueAnimator.animatedFraction * 0.05f
        button.scaleY = 1.0f - valueAnimator.animatedFraction * 0.05f
    }

    /**
     * Rises from 0.95 to 1.06, picking up where shrinkButton stopped.
     */
    private fun bounceUpButton(button: RoundedButtonRedist, valueAnimator: ValueAnimator) {
        button.scaleX = 0.95f + valueAnimator.animatedFraction * 0.11f
        button.scaleY = 0.95f + valueAnimator.animatedFraction * 0.11f
    }

    /**
     * Falls from 1.06 to 0.93, undershooting the resting size before growButton restores 1.0.
     */
    private fun bounceDownButton(button: RoundedButtonRedist, valueAnimator: ValueAnimator) {
        button.scaleX = 1.06f - valueAnimator.animatedFraction * 0.13f
        button.scaleY = 1.06f - valueAnimator.animatedFraction * 0.13f
    }

    /**
     * Connects the grow animator to the suspended coroutine.
     */
    private class GrowAnimationListener(private val continuation: CancellableContinuation<Unit>) :
        AnimatorListenerAdapter() {
        /**
         * The end callback follows onAnimationCancel, so this flag is how the end tells the two
         * cases apart.
         */
        private var wasAnimationCanceled = false

        override fun onAnimationCancel(animation: Animator) {
            wasAnimationCanceled = true
        }

        override fun onAnimationEnd(animation: Animator) {
            // Removed first so this listener acts on at most one end of this animator.
            animation.removeListener(this)

            // Skips a continuation already canceled by the coroutine, whose cancel handler caused
            // this end.
            if (continuation.isActive) {
                if (!wasAnimationCanceled) {
                    continuation.resume(Unit)
                } else {
                    // An animator canceled from elsewhere cancels the coroutine, so the later
                    // steps and the rescheduling do not run.
                    continuation.cancel()
                }
            }
        }
    }

    /**
     * Passed to invokeOnCancellation, and the cause it receives is ignored.
     */
    private class GrowAnimationCancel(private val animator: Animator) : (Throwable?) -> Unit {
        override operator fun invoke(p1: Throwable?) {
            animator.cancel()
        }
    }

    /**
     * Same resume-or-cancel rule as GrowAnimationListener, for the shrink step.
     */
    private class ShrinkAnimationListener(private val continuation: CancellableContinuation<Unit>) :
        AnimatorListenerAdapter() {
        private var wasAnimationCanceled = false

        override fun onAnimationCancel(animation: Animator) {
            wasAnimationCanceled = true
        }

        override fun onAnimationEnd(animation: Animator) {
            animation.removeListener(this)

            if (continuation.isActive) {
                if (!wasAnimationCanceled) {
                    continuation.resume(Unit)
                } else {
                    continuation.cancel()
                }
            }
        }
    }

    /**
     * Stops the shrink animator when its suspended coroutine is canceled.
     */
    private class ShrinkAnimationCancel(private val animator: Animator) : (Throwable?) -> Unit {
        override operator fun invoke(p1: Throwable?) {
            animator.cancel()
        }
    }

    /**
     * Same resume-or-cancel rule, for the bounce-up step.
     */
    private class BounceUpAnimationListener(private val continuation: CancellableContinuation<Unit>) :
        AnimatorListenerAdapter() {
        private var wasAnimationCanceled = false

        override fun onAnimationCancel(animation: Animator) {
            wasAnimationCanceled = true
        }

        override fun onAnimationEnd(animation: Animator) {
            animation.removeListener(this)

            if (continuation.isActive) {
                if (!wasAnimationCanceled) {
                    continuation.resume(Unit)
                } else {
                    continuation.cancel()
                }
            }
        }
    }

    /**
     * Stops the bounce-up animator on coroutine cancellation.
     */
    private class BounceUpAnimationCancel(private val animator: Animator) : (Throwable?) -> Unit {
        override operator fun invoke(p1: Throwable?) {
            animator.cancel()
        }
    }

    /**
     * Same resume-or-cancel rule, for the bounce-down step.
     */
    private class BounceDownAnimationListener(private val continuation: CancellableContinuation<Unit>) :
        AnimatorListenerAdapter() {
        private var wasAnimationCanceled = false

        override fun onAnimationCancel(animation: Animator) {
            wasAnimationCanceled = true
        }

        override fun onAnimationEnd(animation: Animator) {
            animation.removeListener(this)

            if (continuation.isActive) {
                if (!wasAnimationCanceled) {
                    continuation.resume(Unit)
                } else {
                    continuation.cancel()
                }
            }
        }
    }

    /**
     * Stops the bounce-down animator on coroutine cancellation.
     */
    private class BounceDownAnimationCancel(private val animator: Animator) : (Throwable?) -> Unit {
        override operator fun invoke(p1: Throwable?) {
            animator.cancel()
        }
    }
}
