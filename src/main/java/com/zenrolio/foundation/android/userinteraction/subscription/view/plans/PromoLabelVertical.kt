/*
 * Renders a promo badge with a rounded, elevated shape background whose fill comes from a theme
 * attribute chosen by promotion style. setPromotionText either enables uniform autosizing between
 * the base class's min and max sizes or fixes the text at the max size. After measuring, a Regular
 * badge whose text overflows loses its start drawable. After layout, a Discount badge that still
 * overflows at the minimum size is rewritten to a short percentage text.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.view.plans

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import androidx.core.util.TypedValueCompat
import androidx.core.widget.TextViewCompat
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import formatting.NumberFormats
import kotlin.math.roundToInt
import promo.PromoLabel
import subscription.R
import theme.resolveColorStateList
import util.lazyValue

@SuppressLint("SetTextI18n")
internal class PromoLabelVertical @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : PromoLabel(context, attrs, defStyleAttr) {

    /**
     * The creation block also installs the drawable as the view's background, so whatever first
     * triggers the block attaches it.
     */
    private val backgroundDrawableHolder = lazyValue {
        MaterialShapeDrawable(
            ShapeAppearanceModel().withCornerSize(
                TypedValueCompat.dpToPx(4f, Resources.getSystem().displayMetrics)
            )
        ).also {
            background = it
        }
    }

    private val backgroundDrawable: MaterialShapeDrawable
        get() = backgroundDrawableHolder.value

    init {
        setupView()
    }

    override fun setupView() {
        super.setupView()
        // This gives a 3dp elevation and a 3dp gap between the text and its drawable.
        elevation = TypedValueCompat.dpToPx(3f, Resources.getSystem().displayMetrics)
        compoundDrawablePadding = TypedValueCompat.dpToPx(3f, Resources.getSystem().displayMetrics).roundToInt()
    }

    override fun getPromotionText(style: PromotionStyle): String =
        when (style) {
            is PromotionStyle.Trial -> context.getString(R.string.promo_label_trial)
            is PromotionStyle.Discount -> context.getString(R.string.promo_label_discount_vertical, style.percent)
            is PromotionStyle.Regular -> context.getString(R.string.promo_label_regular)
        }

    override fun setPromotionText(text: CharSequence, animate: Boolean) {
        if (animate) {
            // Autosizing steps through every pixel size between minTextSize and maxTextSize.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                this,
                minTextSize,
                maxTextSize,
                1,
                TypedValue.COMPLEX_UNIT_PX
            )
        } else {
            // Autosizing is switched off before the fixed size is set, so setTextSize is not
            // overridden by an earlier autosize configuration.
            TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSize.toFloat())
        }
        setText(text)
    }

    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int
    ) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Drops the start drawable when the text does not fit.
        if (promotionStyle is PromotionStyle.Regular) {
            // For a measured width of 120 with 10px padding on each side, 100px is available. Text
            // measuring 110px then drops the drawable.
            val availableWidth = measuredWidth - paddingLeft - paddingRight
            val textWidth = paint.measureText(text, 0, text.length)
            if (textWidth > availableWidth) {
                // The start slot is cleared while the other three entries from compoundDrawables
                // are kept. Nothing here restores the start drawable later.
                this.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    compoundDrawables[1],
                    compoundDrawables[2],
                    compoundDrawables[3]
                )
            }
        }
    }

    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
    ) {
        super.onLayout(changed, left, top, right, bottom)
        // Falls back to a short discount text when it does not fit even at the minimum size.
        if (promotionStyle is PromotionStyle.Discount) {
            val availableWidth = measuredWidth - paddingLeft - paddingRight
            val textWidth = paint.measureText(text, 0, text.length)
            // The text is replaced only once autosizing has gone as small as allowed and the text
            // still overflows.
            if (textWidth > availableWidth && textSize <= minTextSize) {
                // A percent of 30 gives something like "-30%", depending on NumberFormats. The
                // non-animated path fixes the size at maxTextSize, which starts a new layout with
                // the shorter text.
                val discount = "-" + NumberFormats.getFormat()
                    .format((promotionStyle as PromotionStyle.Discount).percent) + "%"
                setPromotionText(discount, false)
            }
        }
    }

    override fun setBackgroundInternal(style: PromotionStyle) {
        val color = when (style) {
            is PromotionStyle.Trial -> R.attr.promoLabelTrialColor
            is PromotionStyle.Discount -> R.attr.promoLabelDiscountColor
            is PromotionStyle.Regular -> R.attr.promoLabelRegularColor
        }
        // The theme attribute for the style is passed to resolveColorStateList, and the result
        // becomes the shape's fill.
        backgroundDrawable.fillColor = resolveColorStateList(context, color)
    }
}
