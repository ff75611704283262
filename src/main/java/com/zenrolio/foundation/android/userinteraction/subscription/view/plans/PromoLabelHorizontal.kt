/*
 * Renders a subscription promo badge with a diagonal gradient background and a text size that
 * switches between two fixed sizes. In init, one color set per promotion style is read from styled
 * attributes, and then setupView runs. setPromotionText picks the size for the new text before
 * setting it. setBackgroundInternal turns the style's colors into a gradient whose corners are
 * rounded on one side only, mirrored for right-to-left locales. Assigning textResizeThresholdWidth
 * re-sizes the text already shown, so the threshold and the text can be set in either order.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.view.plans

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.text.TextUtilsCompat
import androidx.core.util.TypedValueCompat
import java.util.Locale
import kotlin.math.roundToInt
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import promo.PromoLabel
import subscription.R

@SuppressLint("SetTextI18n")
internal class PromoLabelHorizontal @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : PromoLabel(context, attrs, defStyleAttr) {

    /**
     * These defaults are always overwritten in init, because resolveColors either returns an array
     * or throws.
     */
    private var trialColors: IntArray = intArrayOf(Color.RED, Color.GREEN, Color.BLUE)
    private var discountColors: IntArray = intArrayOf(Color.RED, Color.GREEN, Color.BLUE)
    private var regularColors: IntArray = intArrayOf(Color.RED, Color.GREEN, Color.BLUE)

    /**
     * Sizes use the system display metrics rather than the context's; at density 2 and font scale
     * 1, 14sp gives 28px and 12sp gives 24px.
     */
    override val maxTextSize =
        TypedValueCompat.spToPx(14f, Resources.getSystem().displayMetrics).roundToInt()
    override val minTextSize =
        TypedValueCompat.spToPx(12f, Resources.getSystem().displayMetrics).roundToInt()

    override val horizontalPadding =
        TypedValueCompat.dpToPx(10f, Resources.getSystem().displayMetrics).roundToInt()
    /**
     * At density 2, the 10dp by 15dp bounds come to 20 by 30 px.
     */
    override val compoundDrawableBounds = Rect(
        0,
        0,
        TypedValueCompat.dpToPx(10f, Resources.getSystem().displayMetrics).roundToInt(),
        TypedValueCompat.dpToPx(15f, Resources.getSystem().displayMetrics).roundToInt()
    )

    private val thresholdWidthObservable = ResizeThresholdObserver(0, this)
    /**
     * This is the pixel width the text must stay under to get maxTextSize. Every assignment, even
     * of the same value, re-runs updateTextSize through ResizeThresholdObserver.
     */
    var textResizeThresholdWidth: Int by thresholdWidthObservable

    init {
        // Attributes are read without a default style attribute or resource, and the TypedArray is
        // recycled before setupView runs.
        context.obtainStyledAttributes(
            attrs,
            R.styleable.Subscription2PromoLabel,
            0,
            0
        ).apply {
            trialColors = resolveColors(this, R.styleable.Subscription2PromoLabel_trialPromoColors)
            discountColors = resolveColors(this, R.styleable.Subscription2PromoLabel_discountPromoColors)
            regularColors = resolveColors(this, R.styleable.Subscription2PromoLabel_regularPromoColors)
            recycle()
        }
        setupView()
    }

    // Re-evaluates the text size whenever the threshold width changes.
    private class ResizeThresholdObserver(
        initialValue: Int,
        private val horizontal: PromoLabelHorizontal
    ) : ObservableProperty<Int>(initialValue) {
        /**
         * This runs after the new value is stored, so updateTextSize already compares against the
         * new threshold.
         */
        override fun afterChange(
            property: KProperty<*>,
            oldValue: Int,
            newValue: Int
        ) {
            horizontal.updateTextSize(horizontal.text)
        }
    }

    override fun setupView() {
        super.setupView()
        // This sets a 4dp gap between the text and its compound drawable.
        compoundDrawablePadding = TypedValueCompat.dpToPx(4f, Resources.getSystem().displayMetrics).roundToInt()
    }

    private fun resolveColors(colorArray: TypedArray, attr: Int): IntArray {
        // The default of -1 comes back when the attribute is absent or carries no resource id, and
        // either case throws IllegalStateException.
        val resId = colorArray.getResourceId(attr, -1)
        if (resId == -1) {
            error("Specify \"app:promoColors\"")
        }
        return when (colorArray.getType(attr)) {
            TypedValue.TYPE_INT_COLOR_ARGB8,
            TypedValue.TYPE_INT_COLOR_RGB8 -> {
                // A single color is doubled so the gradient gets two equal stops, which draw as a
                // solid fill.
                ContextCompat.getColor(context, resId).let { intArrayOf(it, it) }
            }

            TypedValue.TYPE_REFERENCE -> {
                // An integer array resource supplies the gradient stops in order.
                colorArray.resources.getIntArray(resId)
            }

            else -> {
                error("Unable to resolve promo color")
            }
        }
    }

    override fun setPromotionText(text: CharSequence, animate: Boolean) {
        // The size is chosen before setText, using the new text rather than the old one.
        updateTextSize(text)
        setText(text)
    }

    override fun getPromotionText(style: PromotionStyle): String =
        when (style) {
            is PromotionStyle.Trial -> context.getString(R.string.promo_label_trial)
            is PromotionStyle.Discount -> context.getString(R.string.promo_label_discount_horizontal, style.percent)
            is PromotionStyle.Regular -> context.getString(R.string.promo_label_regular)
        }

    override fun setBackgroundInternal(style: PromotionStyle) {
        val colors = when (style) {
            is PromotionStyle.Trial -> trialColors
            is PromotionStyle.Discount -> discountColors
            is PromotionStyle.Regular -> regularColors
        }
        // A new drawable is built on every call, with colors running from bottom-left to
        // top-right.
        background = GradientDrawable(
            GradientDrawable.Orientation.BL_TR,
            colors
        ).apply {
            cornerRadii = backgroundCornerRadiusArray
        }
    }

    private val backgroundCornerRadiusArray: FloatArray
        get() {
            // This is recomputed on each read, so the rounded side follows the default locale at
            // that moment.
            val r = TypedValueCompat.dpToPx(8f, Resources.getSystem().displayMetrics)
            return if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                // The pairs are top-left, top-right, bottom-right, bottom-left. Right-to-left
                // rounds the top-left and bottom-right corners by r.
                floatArrayOf(r, r, 0f, 0f, r, r, 0f, 0f)
            } else {
                // Left-to-right rounds the top-right and bottom-left corners; at density 2, r is
                // 16px.
                floatArrayOf(0f, 0f, r, r, 0f, 0f, r, r)
            }
        }

    private fun updateTextSize(sequence: CharSequence) {
        // The width is measured with the paint's current size, which is whichever size the last
        // call set.
        val textWidth = paint.measureText(sequence, 0, sequence.length)
        // With a threshold of 200px and text measuring 150px, maxTextSize is used. With the
        // initial threshold of 0, the check is never true, so minTextSize applies.
        if (textResizeThresholdWidth > textWidth) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSize.toFloat())
        } else {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, minTextSize.toFloat())
        }
    }
}
