/*
 * Draws a star as two stacked images, a plain base and a tinted copy that starts invisible, plus a
 * translucent circle whose radius and opacity follow rippleScale. Writing rippleScale invalidates
 * the view, so any animator that sets it makes onDraw repaint the circle each frame.
 * animateStarIntro suspends through a staggered reveal and a ripple collapse, and playPulse
 * squeezes the view horizontally and back. The animating flag links playPulse to animateIfIdle.
 */
package com.zenrolio.foundation.android.userinteraction.rating.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView

import com.google.android.material.math.MathUtils

import androidx.core.content.ContextCompat as ColorResolver

import androidx.core.widget.ImageViewCompat as ImageTintHelper

import resources.ColorIds
import resources.DrawableIds

import kotlin.coroutines.resume
import kotlin.math.roundToInt
import kotlin.properties.Delegates

import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Displays a star image and a ripple. Supports animation.
 */
internal class StarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Resolved on first use, which happens while ripplePaint is built during construction.
     */
    private val highlightColor: Int by lazy { ColorResolver.getColor(context, ColorIds.starHighlight) }
    /**
     * The animators keep this between 0 and 1, and each write triggers a redraw.
     */
    private var rippleScale: Float by Delegates.observable(0f) { _, _, _ -> invalidate() }
    /**
     * True from the start of the pulse's first half until its second half ends.
     */
    private var animating = false

    private val ripplePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // Starts at 20% of full alpha, which is 51 of 255, but onDraw overwrites the alpha before
        // every draw.
        color = Color.argb((0.2f * 255).toInt(), Color.red(highlightColor), Color.green(highlightColor), Color.blue(highlightColor))
    }

    private val starImage: ImageView
    private val highlightImage: ImageView

    /**
     * The base star is added first and the highlight copy second, so the highlight paints over it.
     * SRC_IN tinting gives the copy the star's shape in highlightColor.
     */
    init {
        starImage = AppCompatImageView(context)
        starImage.setImageResource(DrawableIds.star)
        addView(starImage)
        highlightImage = AppCompatImageView(context)
        highlightImage.alpha = 0f
        highlightImage.setImageResource(DrawableIds.star)
        ImageTintHelper.setImageTintMode(highlightImage, PorterDuff.Mode.SRC_IN)
        ImageTintHelper.setImageTintList(highlightImage, ColorStateList.valueOf(highlightColor))
        addView(highlightImage)
        // A FrameLayout skips its own onDraw by default, so without this the ripple circle is
        // never drawn.
        setWillNotDraw(false)
    }

    fun animateIfIdle() {
        if (!animating) {
            playPulse()
        }
    }

    /**
     * Suspends until both phases finish: reveal the ripple and highlight, hold, then collapse the
     * ripple. This takes about 660 ms plus the stagger.
     */
    suspend fun animateStarIntro(index: Int) {
        suspendCancellableCoroutine {
            val introAnimator = ValueAnimator().apply {
                duration = 220
                // Staggers the stars by position: index 2 waits 2 × 220 = 440 ms before starting.
                startDelay = duration * index
                setFloatValues(0f, 1f)
                addUpdateListener { animator: ValueAnimator ->
                    rippleScale = animator.animatedValue as Float
                    highlightImage.alpha = animator.animatedValue as Float
                }
            }

            introAnimator.start()
            // Cancelling the coroutine stops the animator, and the isActive check below keeps the
            // listener from resuming it.
            it.invokeOnCancellation {
                introAnimator.cancel()
            }

            introAnimator.addListener(object : AnimatorListenerAdapter() {

                private var completedNormally = true

                override fun onAnimationCancel(animation: Animator) {
                    completedNormally = false
                }

                // The listener detaches itself once done. It resumes only if the animation ran to
                // its end and the coroutine is still waiting, and a cancel from elsewhere cancels
                // the coroutine instead.
                override fun onAnimationEnd(animation: Animator) {
                    animation.removeListener(this)
                    if (it.isActive) {
                        if (completedNormally) {
                            it.resume(Unit)
                        } else {
                            it.cancel()
                        }
                    }
                }
            })
        }

        // Holds the full ripple on screen for 220 ms before it shrinks.
        delay(220)

        // This phase animates only rippleScale, so the highlight stays fully opaque afterwards.
        suspendCancellableCoroutine {
            val animator = ValueAnimator().apply {
                duration = 220
                setFloatValues(1f, 0f)
                addUpdateListener { animator: ValueAnimator ->
                    rippleScale = animator.animatedValue as Float
                }
            }

            animator.start()
            it.invokeOnCancellation {
                animator.cancel()
            }

            animator.addListener(object : AnimatorListenerAdapter() {

                private var completedNormally = true

                override fun onAnimationCancel(animation: Animator) {
                    completedNormally = false
                }

                override fun onAnimationEnd(animation: Animator) {
                    animation.removeListener(this)
                    if (it.isActive) {
                        if (completedNormally) {
                            it.resume(Unit)
                        } else {
                            it.cancel()
                        }
                    }
                }
            })
        }
    }

    /**
     * Returns the ripple and highlight to their hidden starting state at once, without animating.
     */
    fun resetStars() {
        rippleScale = 0f
        highlightImage.alpha = 0f
    }

    fun clearStarFilter() {
        starImage.clearColorFilter()
    }

    /**
     * Fades only the highlight, over 300 ms, and leaves the ripple and base star untouched.
     */
    fun fadeOutHighlight() {
        highlightImage.animate()
            .setDuration(300)
            .alpha(0f)
    }

    /**
     * Shrinks the whole view to zero width over 140 ms, then a second animator restores full width
     * over another 140 ms.
     */
    fun playPulse() {
        val pulseAnimator = ObjectAnimator.ofFloat(this, View.SCALE_X, 0f).apply {
            interpolator = AccelerateInterpolator()
            duration = 140
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {
                    animating = true
                }

                override fun onAnimationEnd(animator: Animator) {}

                override fun onAnimationCancel(animator: Animator) {}

                override fun onAnimationRepeat(animator: Animator) {}
            })
        }
        pulseAnimator.start()
        pulseAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {}

            override fun onAnimationEnd(animator2: Animator) {
                // this@StarView is needed because plain this here is the listener object.
                val animator = ObjectAnimator.ofFloat(this@StarView, View.SCALE_X, 1f).apply {
                    interpolator = DecelerateInterpolator()
                    duration = 140
                }
                animator.start()
                animator.addListener(
                    object : Animator.AnimatorListener {
                        override fun onAnimationStart(animator: Animator) {}

                        override fun onAnimationEnd(animator: Animator) {
                            animating = false
                        }

                        override fun onAnimationCancel(animator: Animator) {}

                        override fun onAnimationRepeat(animator: Animator) {}
                    }
                )
            }

            override fun onAnimationCancel(animator: Animator) {}

            override fun onAnimationRepeat(animator: Animator) {}
        })
    }

    override fun onDraw(canvas: Canvas) {
        // Opacity grows with the ripple: at rippleScale 0.5 the alpha is round(255 × 0.1) = 26 and
        // the radius is a quarter of the width.
        ripplePaint.alpha = (255 * MathUtils.lerp(0f, 0.2f, rippleScale)).roundToInt()
        canvas.drawCircle(width * 0.5f, height * 0.5f, width / 2f * rippleScale, ripplePaint)
    }

    /**
     * Tints only the base star, since the highlight keeps its own tint, and clearStarFilter undoes
     * this.
     */
    fun setColorFilter(color: Int) {
        starImage.setColorFilter(color)
    }

    companion object
}
