/*
 * Expandable how-to row that lazily inflates a description TextView, adds it as a child and
 * animates its height with a spring. Setting isExpanded drives expandSpring toward the measured
 * description height or zero. Each spring frame goes through setExpandedHeight, which sizes the
 * description and turns the height into a 0 to 1 progress for setExpandAnimationProgress. That
 * progress blends the bottom margin, description alpha, background tint, arrow rotation and title
 * color. setExpandedInstant applies the end state without animating.
 */
package com.zenrolio.foundation.android.userinteraction.faq.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.core.view.ViewCompat
import androidx.dynamicanimation.animation.SpringForce
import androidx.dynamicanimation.animation.springAnimationOf
import androidx.dynamicanimation.animation.withSpringForceProperties
import com.zenrolio.foundation.android.userinteraction.R
import com.google.android.material.math.MathUtils
import kotlin.math.roundToInt
import v4.ThemeColors

internal class HowToItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : RelativeLayout(context, attrs, defStyle) {

    private var expanded: Boolean = false

    var isExpanded: Boolean
        get() = expanded
        set(value) {
            expanded = value
            updateExpandedHeight()
        }

    /**
     * First access inflates, measures and adds the view, and measuring uses the current width, so
     * it should first be touched after this row has been laid out.
     */
    private val descriptionView by lazy(LazyThreadSafetyMode.NONE) {
        createDescriptionView()
    }

    private val arrowView by lazy(LazyThreadSafetyMode.NONE) {
        ViewCompat.requireViewById<View>(this, R.id.arrow_image)
    }

    private val titleView by lazy(LazyThreadSafetyMode.NONE) {
        ViewCompat.requireViewById<TextView>(this, R.id.title_view)
    }

    /**
     * Read once on first use, so the margins the animation writes later are never taken as the
     * base margin.
     */
    private val initialBottomMargin by lazy(LazyThreadSafetyMode.NONE) {
        (layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0
    }

    private val spacing by lazy {
        context.resources.getDimension(R.dimen.faq_item_spacing)
    }

    /**
     * Captured before any blending, so the original color stays the start point of the title color
     * animation.
     */
    private val titleTextColor by lazy(LazyThreadSafetyMode.NONE) {
        titleView.currentTextColor
    }

    private val colorPrimary by lazy {
        ThemeColors.resolveColor(context, R.attr.colorPrimary)
    }

    /**
     * An alpha of 15 out of 255 gives a faint primary-colored wash, and computing it here resolves
     * colorPrimary during construction.
     */
    private val tintColor = ColorUtils.setAlphaComponent(colorPrimary, 15)

    private var inflatedDescription: TextView? = null

    private var currentSpacing = 0f

    private var overlayColor = Color.TRANSPARENT

    /**
     * Read once and fixed afterwards; it is both the spring target and the divisor that converts
     * heights into progress.
     */
    val expandedDescriptionHeight by lazy(LazyThreadSafetyMode.NONE) {
        descriptionView.measuredHeight
    }

    /**
     * Read only when the description view is created, so later changes do not reach an existing
     * description.
     */
    var descriptionText: CharSequence? = null

    private var wasExpanded = expanded

    /**
     * The getter reads the description's current height and the setter sends each animated height
     * to setExpandedHeight.
     */
    private val expandSpring = springAnimationOf(
        { setExpandedHeight(it) },
        { descriptionView.height.toFloat() }
    ).withSpringForceProperties {
        dampingRatio = SpringForce.DAMPING_RATIO_NO_BOUNCY
        stiffness = 500f
    }

    override fun onDraw(canvas: Canvas) {
        // The tint is drawn before super, so the children paint over it.
        canvas.drawColor(overlayColor)
        super.onDraw(canvas)
    }

    fun setExpandedInstant(isExpanded: Boolean) {
        wasExpanded = isExpanded
        expanded = isExpanded
        // Skips the spring and jumps straight to progress 0 or 1.
        setExpandAnimationProgress(if (isExpanded) 1f else 0f)
    }

    private fun updateExpandedHeight() {
        expandSpring.animateToFinalPosition(
            if (isExpanded) expandedDescriptionHeight.toFloat() else 0f
        )
    }

    private fun createDescriptionView(): TextView {
        // Content width. AT_MOST lets the text wrap within it while the height is unbounded, so
        // measuredHeight becomes the full expanded height.
        val width = width - (paddingLeft + paddingRight)

        val descriptionView = inflateDescriptionView()
        descriptionView.text = descriptionText
        descriptionView.movementMethod = FaqHowToDescriptionTextView.DescriptionMovementMethod
        descriptionView.measure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        addView(descriptionView)
        return descriptionView
    }

    private fun inflateDescriptionView(): TextView {
        return inflatedDescription
            ?: checkNotNull(LayoutInflater.from(context).inflate(R.layout.view_how_to_description, this, false)) as TextView
    }

    private fun setExpandAnimationProgress(progress: Float) {
        // With spacing 16px and progress 0.5, currentSpacing is 8 and bottomMargin becomes the
        // initial margin plus 8, truncated by toInt.
        currentSpacing = MathUtils.lerp(0f, spacing, progress)
        (layoutParams as MarginLayoutParams).apply {
            bottomMargin = (initialBottomMargin + currentSpacing).toInt()
            // Assigning the params back requests a new layout so the margin takes effect.
            layoutParams = this
        }

        // The description stays invisible for the first half and then fades in; progress 0.75
        // gives (0.75 - 0.5) / 0.5 = 0.5 alpha.
        val descriptionAlpha = if (progress >= 0.5f) {
            val descriptionProgress = 0.5f
            val alphaProgress = progress - 0.5f
            alphaProgress / descriptionProgress
        } else {
            0f
        }
        descriptionView.alpha = descriptionAlpha
        overlayColor = ColorUtils.blendARGB(Color.TRANSPARENT, tintColor, progress)
        arrowView.rotation = MathUtils.lerp(0f, 180f, progress)
        titleView.setTextColor(ColorUtils.blendARGB(titleTextColor, colorPrimary, progress))
    }

    // Receives the current description height from the spring animation
    private fun setExpandedHeight(progress: Float) {
        val description = descriptionView
        val params = description.layoutParams as MarginLayoutParams
        params.height = progress.roundToInt()

        // The spring value is in pixels; with a 120px expanded height, a value of 60 gives
        // progress 0.5.
        setExpandAnimationProgress(progress / expandedDescriptionHeight)

        // Reassigning the params requests a new layout, so the new height is applied.
        description.layoutParams = params
    }

    companion object
}
