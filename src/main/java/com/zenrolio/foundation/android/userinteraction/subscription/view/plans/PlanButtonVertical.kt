/*
 * Renders a subscription plan as a vertical button showing a subtitle, a price and an optional
 * struck-through original price. The layout is inflated into the view itself in init, before
 * applyTypefaces reads the binding. On top of the base class, setData only toggles and fills the
 * two price views.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.view.plans

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import binder.ViewGroupBinder

import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ViewPlanButtonVerticalBinding

import fonts.FontWeight
import fonts.createTypeface

import planbutton.PlanButton
import planbutton.PlanButtonUiModel

import resources.LayoutIds

import viewbinding.viewBinding

internal class PlanButtonVertical @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PlanButton(context, attributeSet, defStyleAttr) {
    /**
     * Bound against this view, so child lookups work only after init has inflated the layout; the
     * lazy views below defer the lookup to first use.
     */
    private val binding: ViewPlanButtonVerticalBinding by viewBinding(this, PlanButtonVerticalBindingFactory(this))
    override val period by lazy { binding.subtitleView }
    override val progress by lazy { binding.progressIndicator }
    override val primaryView by lazy { binding.price }

    init {
        if (LayoutInflater.from(context).inflate(LayoutIds.viewPlanButtonVertical, this, true) == null) {
            throw IllegalStateException("Required value was null.".toString())
        }
        applyTypefaces()
    }

    /**
     * After the base class fonts, sets each text view's weight from its current typeface, then
     * gives originalPrice the price view's paint flags with strike-through added.
     */
    override fun applyTypefaces() {
        super.applyTypefaces()
        FontWeight.Companion.let { fonts ->
            binding.subtitleView
                .typeface = createTypeface(context, binding.subtitleView.typeface, fonts.tertiaryWeight())

            binding.price
                .typeface = createTypeface(context, binding.price.typeface, fonts.primaryWeight())

            binding.originalPrice
                .typeface = createTypeface(context, binding.originalPrice.typeface, fonts.secondaryWeight())

            binding.originalPrice
                .paintFlags = binding.price.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
    }

    /**
     * Texts are assigned even when the views are hidden. originalPrice appears only if prices are
     * not hidden and originalPrice is non-null, so a blank value still shows.
     */
    override fun setData(uiModel: PlanButtonUiModel) {
        super.setData(uiModel)
        binding.price
            .visibility = if (uiModel.isPriceHidden) View.GONE else View.VISIBLE

        binding.originalPrice
            .visibility = if (!uiModel.isPriceHidden && uiModel.originalPrice != null) View.VISIBLE else View.GONE

        binding.price.text = uiModel.price
        binding.originalPrice.text = uiModel.originalPrice
    }

    private class PlanButtonVerticalBindingFactory(
        private val group: ViewGroup
    ) : (ViewGroup) -> ViewPlanButtonVerticalBinding {
        /**
         * Ignores the parent argument and binds the button itself.
         */
        override fun invoke(parent: ViewGroup): ViewPlanButtonVerticalBinding =
            ViewGroupBinder(ViewPlanButtonVerticalBinding::class.java).bind(group)
    }
}
