/*
 * Shows three discounted plan buttons as a single-choice group with the middle one preselected,
 * and keeps a shared trial text in step with the chosen plan. Taps go through selectButton, which
 * marks the tapped button, passes its discount price to the trial text and then notifies
 * onPlanSelectedListener. updatePrices fills both price sets, then fixes the trial text height to
 * two lines for some languages or to its measured line count after the next layout. The buttons'
 * selected flags are the only selection state, which selectedPlanIndex reads back.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.component

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.zenrolio.foundation.android.userinteraction.subscription.R
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ViewDiscountPlansBinding
import app.viewbinding.fragment.ViewBindingBinder
import by.kirich1409.viewbindingdelegate.viewBinding
import java.util.Locale

class DiscountPlansView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Called on each plan tap before the selection changes, so a handler reading selectedPlanIndex
     * here still sees the previous plan.
     */
    var onPlanClickedListener: (() -> Unit)? = null

    var onPlanSelectedListener: ((Int) -> Unit)? = null
        set(value) {
            field = value
            // Fires at once with the current index, so a listener set on a fresh view receives 1
            // for the preselected middle plan.
            value?.invoke(selectedPlanIndex)
        }

    /**
     * Gives 0 to 2 in first, second, third order, or -1 if no button is selected, which init and
     * selectButton keep from happening.
     */
    val selectedPlanIndex: Int
        get() = listOf(
            binding.firstPlanButton,
            binding.secondPlanButton,
            binding.thirdPlanButton
        ).indexOfFirst { it.isSelected }

    // Binds the generated binding class to this view
    private val binding: ViewDiscountPlansBinding by viewBinding {
        ViewBindingBinder(ViewDiscountPlansBinding::class.java).bind(this)
    }

    // Fixes the trial text height to its line count after the first layout pass
    private class LineCountListener(
        private val view: View,
        private val plansView: DiscountPlansView
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Removing itself first makes the height fix run once per registration, not on every
            // later layout pass.
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)

            (view as TrialText).apply {
                // Single-line text keeps its existing setting; text wrapped to 3 lines is pinned
                // to 3 lines.
                if (plansView.binding.trialText.lineCount > 1) {
                    plansView.binding.trialText.setLines(plansView.binding.trialText.lineCount)
                }
            }
        }
    }

    init {
        // Inflating into this view must come before any binding access, since the binding binds
        // the inflated children.
        checkNotNull(LayoutInflater.from(context).inflate(R.layout.view_discount_plans, this, true))

        binding.secondPlanButton.isSelected = true

        binding.firstPlanButton.setOnClickListener {
            onPlanClickedListener?.invoke()
            selectButton(binding.firstPlanButton)
        }

        binding.secondPlanButton.setOnClickListener {
            onPlanClickedListener?.invoke()
            selectButton(binding.secondPlanButton)
        }

        binding.thirdPlanButton.setOnClickListener {
            onPlanClickedListener?.invoke()
            selectButton(binding.thirdPlanButton)
        }

        binding.firstPlanButton.setPlanText(context.getString(R.string.DIS_36_MONTHLY_PLAN))
        binding.secondPlanButton.setPlanText(context.getString(R.string.DIS_12_MONTHLY_PLAN))
        binding.thirdPlanButton.setPlanText(context.getString(R.string.MONTHLY_PLAN))

        binding.trialText.setShowForeverPrice(true)

        val metrics = Resources.getSystem().displayMetrics
        // Screen width in dp, e.g. 1080 px at density 2.75 is about 393 dp, which takes the
        // narrow-screen branch.
        val width = metrics.widthPixels / metrics.density

        if (width < 600.0f) {
            binding.secondPlanButton.updateLayoutParams<ConstraintLayout.LayoutParams> {
                // Height over width of 2400 / 1080 ≈ 2.22 gives 95:110, while 1920 / 1080 ≈ 1.78
                // gives 95:95.
                dimensionRatio = if (metrics.heightPixels.toFloat() / metrics.widthPixels >= 1.8f) "95:110" else "95:95"
            }
        }
    }

    fun updatePrices(prices: List<String>, discountPrices: List<String>) {
        // Both lists must cover all three plans; shorter lists leave every button's prices
        // unchanged.
        if (prices.size >= 3 && discountPrices.size >= 3) {
            binding.firstPlanButton.setPriceText(prices[0])
            binding.secondPlanButton.setPriceText(prices[1])
            binding.thirdPlanButton.setPriceText(prices[2])

            binding.firstPlanButton.setDiscountPriceText(discountPrices[0])
            binding.secondPlanButton.setDiscountPriceText(discountPrices[1])
            binding.thirdPlanButton.setDiscountPriceText(discountPrices[2])
        }

        // With no discount price for the selected plan the trial text stays as it was.
        if (selectedPlanIndex in discountPrices.indices) binding.trialText.onPlanSelectedListener(
            selectedPlanIndex,
            discountPrices[selectedPlanIndex]
        )

        val language = Locale.getDefault().language.lowercase(Locale.ROOT)
        // Other languages get a one-shot listener instead, and each call on that path registers a
        // new one.
        if (language.startsWith("de") || language.startsWith("hu") || language.startsWith("pl")) {
            binding.trialText.setLines(2)
        } else {
            with(binding.trialText) {
                viewTreeObserver.addOnGlobalLayoutListener(
                    LineCountListener(
                        this,
                        this@DiscountPlansView
                    )
                )
            }
        }
    }

    private fun selectButton(button: DiscountPlanButton) {
        binding.firstPlanButton.isSelected = false
        binding.secondPlanButton.isSelected = false
        binding.thirdPlanButton.isSelected = false

        button.isSelected = true

        binding.trialText.onPlanSelectedListener(
            selectedPlanIndex,
            button.getDiscountPriceText().toString()
        )

        // The outside listener runs last, after the trial text has been updated.
        onPlanSelectedListener?.invoke(selectedPlanIndex)
    }
}
