/*
 * Renders a subscription plan as a horizontal button whose price row is built from styled
 * spannable text, with an optional promotion label. The layout is inflated into the view itself in
 * init, and the binding and lazy view properties resolve against it, so inflation must come before
 * any binding access. setData picks either an installment layout or a struck-through
 * original-price layout, sets the visibility of three price views and sets the minimum height. In
 * the installment case it also registers a one-shot layout listener that caps the size of the
 * price text.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.view.plans

import android.content.Context
import android.content.res.Resources
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import androidx.core.view.isVisible

import binder.ViewGroupBinder

import colors.withAlpha

import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ViewPlanButtonHorizontalBinding
import com.zenrolio.foundation.android.userinteraction.subscription.view.NoEmojiSupportTextView

import fonts.FontWeight
import fonts.createTypeface

import kotlin.math.min
import kotlin.math.roundToInt

import planbutton.PlanButton
import planbutton.PlanButtonUiModel

import resources.AttrIds
import resources.LayoutIds

import textsize.setAutoSizeTextType
import textsize.setAutoSizeTextUniform

import themes.resolveColor

import units.dpToPx
import units.spToPx

import viewbinding.viewBinding

internal class PlanButtonHorizontal @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PlanButton(context, attributeSet, defStyleAttr) {
    /**
     * The factory below binds against this view itself, so child views can only be found after the
     * init block has inflated the layout.
     */
    private val binding: ViewPlanButtonHorizontalBinding by viewBinding(this, PlanButtonHorizontalBindingFactory(this))
    /**
     * Both period and primaryView point at priceView here; lazy defers the binding lookup to first
     * use.
     */
    override val period by lazy { binding.priceView }
    override val progress by lazy { binding.progressIndicator }
    override val primaryView by lazy { binding.priceView }
    private val promotionLabel by lazy { binding.promoLabel }
    /**
     * Both minimum heights use the system display metrics and are rounded; at a density of 2, 52dp
     * gives 104px and 68dp gives 136px.
     */
    private val smallMinHeight = dpToPx(52f, Resources.getSystem().displayMetrics).roundToInt()

    private val largeMinHeight = dpToPx(68f, Resources.getSystem().displayMetrics).roundToInt()

    init {
        // Attaches the inflated layout to this view and throws if inflation returns null;
        // applyTypefaces below needs the inflated children.
        if (LayoutInflater.from(context).inflate(LayoutIds.viewPlanButtonHorizontal, this, true) == null) {
            throw IllegalStateException("Required value was null.".toString())
        }
        applyTypefaces()
    }

    /**
     * Lets the base class apply its fonts first, then sets the weights of priceView and
     * installmentPrice, deriving each from that view's current typeface.
     */
    override fun applyTypefaces() {
        super.applyTypefaces()
        FontWeight.Companion.let { fonts ->
            binding.priceView.typeface = createTypeface(context, binding.priceView.typeface, fonts.secondaryWeight())
            binding.installmentPrice.typeface = createTypeface(context, binding.installmentPrice.typeface, fonts.primaryWeight())
        }
    }

    /**
     * Builds the installment-mode text from the secondary price and its period, skipping blank
     * parts, so two blank parts give empty text. The price is bold, enlarged and drawn with alpha
     * 229 over the base text color, then followed by a space; the period is shrunk and fainter at
     * alpha 166. With a 14px text size, "9.99" renders at about 18px and "/mo" at 12px.
     */
    private fun buildPriceText(uiModel: PlanButtonUiModel) =
        SpannedString(SpannableStringBuilder().apply {
            val baseColor = resolveColor(context, AttrIds.baseTextColor)
            if (!uiModel.secondaryPrice.isNullOrBlank()) {
                val baseEmphasisTextColor = withAlpha(baseColor, 229)
                val foregroundColorSpan = ForegroundColorSpan(baseEmphasisTextColor)
                val foregroundStart = length
                val styleSpan = StyleSpan(Typeface.BOLD)
                val styleSpanStart = length
                val relSize = RelativeSizeSpan(1.2857143f)
                val relSizeSpanStart = length
                append(uiModel.secondaryPrice)

                // All three spans cover exactly the appended price; INCLUSIVE_EXCLUSIVE keeps them
                // from extending over the space appended next.
                setSpan(relSize, relSizeSpanStart, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                setSpan(styleSpan, styleSpanStart, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                setSpan(foregroundColorSpan, foregroundStart, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                append(" ")
            }
            if (!uiModel.secondaryPricePeriod.isNullOrBlank()) {
                val foregroundColor = withAlpha(baseColor, 166)
                val foregroundStart = length
                val foregroundSpan = ForegroundColorSpan(foregroundColor)
                val relativeToPrimarySizeSpan = RelativeSizeSpan(0.85714287f)

                val relSizeSpanStart = length
                append(uiModel.secondaryPricePeriod)
                setSpan(relativeToPrimarySizeSpan, relSizeSpanStart, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                setSpan(foregroundSpan, foregroundStart, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        })

    /**
     * Builds the non-installment text: an optional struck-through original price in the muted
     * color plus a space, then the price and, if not blank, a space and its period. For example,
     * original "19.99", price "9.99" and period "/mo" give "19.99 9.99 /mo", with only "19.99"
     * struck out.
     */
    private fun buildOriginalPriceText(uiModel: PlanButtonUiModel) =
        SpannedString(SpannableStringBuilder().apply {
            if (!uiModel.originalPrice.isNullOrBlank()) {
                val strikeThoroughSpan = StrikethroughSpan()
                val strikeStart = length

                val mutedTextColor = resolveColor(context, AttrIds.mutedTextColor)

                val mutedForegroundSpan = ForegroundColorSpan(mutedTextColor)

                val mutedForegroundStart = length
                append(uiModel.originalPrice)
                setSpan(mutedForegroundSpan, mutedForegroundStart, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                setSpan(strikeThoroughSpan, strikeStart, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                append(" ")
            }

            val secondaryColor = resolveColor(context, AttrIds.baseTextColor)
            val secondaryForegroundTextColor = withAlpha(secondaryColor, 166)
            val secondaryForegroundSpan = ForegroundColorSpan(secondaryForegroundTextColor)
            val secondaryForegroundStart = length
            append(uiModel.price)

            if (!uiModel.pricePeriod.isNullOrBlank()) {
                append(" ")
                append(uiModel.pricePeriod)
            }

            // The faded color span starts after the original-price part, so it covers only the
            // price and period.
            setSpan(secondaryForegroundSpan, secondaryForegroundStart, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        })

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Recomputed on every layout so the promo label's resize threshold follows the button
        // width; a 400px wide button gives 120px.
        binding.promoLabel.setTextResizeThresholdWidth((width * 0.3).toInt())
    }

    /**
     * Hidden prices hide all three price views. Installment mode needs isInstallment, not
     * isSinglePrice and a non-empty pricePeriod; it puts the composed secondary price in price and
     * the raw price and period in the installment views. Otherwise, price shows when it is a
     * single price or differs from secondaryPrice, and the installment views show the secondary
     * price and period.
     */
    override fun setData(uiModel: PlanButtonUiModel) {
        super.setData(uiModel)
        if (uiModel.isPriceHidden) {
            binding.installmentPaymentInterval.visibility = View.GONE
            binding.installmentPrice.visibility = View.GONE
            binding.price.visibility = View.GONE
        } else {
            val installmentPlan = uiModel.pricePeriod
            if (uiModel.isInstallment && !uiModel.isSinglePrice && installmentPlan.isNullOrEmpty().not()) {
                binding.price.visibility = View.VISIBLE
                binding.price.text = (buildPriceText(uiModel))

                binding.installmentPrice.setVisibility(View.VISIBLE)
                binding.installmentPrice.text = (uiModel.price)

                binding.installmentPaymentInterval.setVisibility(View.VISIBLE)
                binding.installmentPaymentInterval.text = (uiModel.pricePeriod)

                val observer = binding.installmentPrice.viewTreeObserver
                // Each such setData call adds a new listener; each listener removes itself on its
                // first callback, so it runs once after the text is laid out.
                observer.addOnGlobalLayoutListener(GlobalLayoutTextFitter(binding.installmentPrice, this))
            } else {
                binding.price.visibility = if (uiModel.isSinglePrice || uiModel.price != uiModel.secondaryPrice) View.VISIBLE else View.GONE
                binding.installmentPrice.visibility = if (uiModel.isSinglePrice) View.GONE else View.VISIBLE
                binding.installmentPaymentInterval.visibility = if (uiModel.isSinglePrice || uiModel.secondaryPricePeriod.isNullOrBlank()) View.GONE else View.VISIBLE
                binding.price.text = buildOriginalPriceText(uiModel)
                binding.installmentPrice.text = uiModel.secondaryPrice
                binding.installmentPaymentInterval.text = uiModel.secondaryPricePeriod
            }
        }
        // Any non-null originalPrice, even a blank one, picks the taller height, and this runs
        // whether or not prices are hidden.
        minHeight = if (uiModel.originalPrice != null) largeMinHeight else smallMinHeight
    }

    /**
     * Null hides the promotion label and leaves its previous style in place; otherwise the label
     * is shown and restyled.
     */
    fun setPromotionData(data: PromoLabelStyle?) {
        promotionLabel.isVisible = data != null
        data?.let { promotionLabel.setStyle(it) }
    }

    // Limits the price text size so it stays below the installment price once that is laid out.
    private class GlobalLayoutTextFitter(
        private val view: View,
        private val horizontal: PlanButtonHorizontal
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        /**
         * Unregistering first keeps this from running again on later layouts.
         */
        override fun onGlobalLayout() {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            val textView = view as NoEmojiSupportTextView
            // Acts only when the installment price is smaller than 18sp in pixels; the cap is 3sp
            // below that size or the current price size, whichever is smaller. At density 2, an
            // installment size of 32px and a price size of 28px give min(32 - 6, 28) = 26px.
            if (horizontal.binding.installmentPrice.textSize < spToPx(18f, Resources.getSystem().displayMetrics).roundToInt()) {
                val availableSize =
                    min(
                        horizontal.binding.installmentPrice.textSize - spToPx(3f, Resources.getSystem().displayMetrics).roundToInt(),
                        horizontal.binding.price.textSize
                    ).toInt()
                // Auto-sizing is reset before the uniform setup, which uses 1sp as both the
                // minimum size and the step and uses availableSize as the maximum.
                setAutoSizeTextType(horizontal.binding.price, 0)
                setAutoSizeTextUniform(
                    horizontal.binding.price,
                    spToPx(1f, Resources.getSystem().displayMetrics).roundToInt(),
                    availableSize,
                    spToPx(1f, Resources.getSystem().displayMetrics).roundToInt(),
                    0
                )
            }
        }
    }

    private class PlanButtonHorizontalBindingFactory(
        private val group: ViewGroup
    ) : (ViewGroup) -> ViewPlanButtonHorizontalBinding {
        /**
         * Ignores the parent argument and always binds the view passed at construction, which is
         * the plan button itself.
         */
        override fun invoke(parent: ViewGroup): ViewPlanButtonHorizontalBinding =
            ViewGroupBinder(ViewPlanButtonHorizontalBinding::class.java).bind(group)
    }
}
