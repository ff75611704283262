/*
 * Shows three regular-price plan buttons as a single-choice group with the middle one preselected,
 * keeping a trial text and a billing-terms footer in step with the chosen plan. Taps go through
 * selectButton, which marks the tapped button, swaps the footer string, hands the plan's price to
 * the trial text and then notifies onPlanSelectedListener. updatePrices fills the three prices and
 * reveals a rounded discount badge in the header.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.component

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.zenrolio.foundation.android.userinteraction.subscription.R
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ViewPlansBinding
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.RelativeCornerSize
import com.google.android.material.shape.ShapeAppearanceModel
import app.viewbinding.fragment.ViewBindingBinder
import by.kirich1409.viewbindingdelegate.viewBinding
import v4.ThemeColors

class PlansView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    // Binds the generated binding class to this view
    private val binding: ViewPlansBinding by viewBinding {
        ViewBindingBinder(ViewPlansBinding::class.java).bind(this)
    }

    var onPlanSelectedListener: ((Int) -> Unit)? = null
        set(value) {
            field = value
            // Fires immediately with the current index, e.g. 1 for the preselected middle plan on
            // a fresh view.
            value?.invoke(selectedPlanIndex)
        }

    /**
     * Runs on each plan tap before the selection moves, so selectedPlanIndex still gives the old
     * plan.
     */
    var onPlanClickedListener: (() -> Unit)? = null

    /**
     * Gives 0, 1 or 2 in first, second, third order, or -1 if no button is selected.
     */
    val selectedPlanIndex: Int
        get() = listOf(
            binding.firstPlanButton,
            binding.secondPlanButton,
            binding.thirdPlanButton
        ).indexOfFirst { it.isSelected }

    val selectedPlanPrice: String
        get() = if (selectedPlanIndex == 0) {
            binding.firstPlanButton.getPriceText().toString()
        } else {
            binding.secondPlanButton.getPriceText().toString()
        }

    init {
        // Children must be inflated into this view before the binding delegate is first read.
        checkNotNull(LayoutInflater.from(context).inflate(R.layout.view_plans, this, true))

        // The footer text is not set here; it changes only once selectButton runs.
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

        val metrics = Resources.getSystem().displayMetrics
        // Width in dp, e.g. 1440 px at density 3.5 is about 411 dp, under the 600 dp threshold.
        val width = metrics.widthPixels / metrics.density

        if (width < 600.0f) {
            binding.secondPlanButton.updateLayoutParams<ConstraintLayout.LayoutParams> {
                // Height over width of 2340 / 1080 ≈ 2.17 picks 95:110; ratios below 1.8 get
                // 95:81.
                dimensionRatio = if (metrics.heightPixels.toFloat() / metrics.widthPixels >= 1.8f) "95:110" else "95:81"
            }
        }
    }

    fun updatePrices(prices: List<String>, discount: Int) {
        // Fewer than three prices leave the buttons untouched, though the trial text below may
        // still update.
        if (prices.size >= 3) {
            binding.firstPlanButton.setPriceText(prices[0])
            binding.secondPlanButton.setPriceText(prices[1])
            binding.thirdPlanButton.setPriceText(prices[2])
        }

        // With no price for the selected plan the trial text stays as it was.
        if (selectedPlanIndex in prices.indices) binding.trialText.onPlanSelectedListener(
            selectedPlanIndex,
            prices[selectedPlanIndex]
        )
        // The header appears only once prices arrive and stays visible after that.
        binding.headerText.isVisible = true
        // discount is passed as the format argument of DISCOUNT_PERCENT.
        binding.headerText.text = context.getString(R.string.DISCOUNT_PERCENT, discount)
        // Corner size at half the badge height rounds both short ends into semicircles, giving a
        // pill shape.
        binding.headerText.background = MaterialShapeDrawable(
            ShapeAppearanceModel().withCornerSize(RelativeCornerSize(0.5f))
        ).apply {
            // The fill is resolved from the theme attribute discountBackgroundColor, so the badge
            // follows the active theme.
            fillColor = ColorStateList.valueOf(ThemeColors.resolveColor(context, R.attr.discountBackgroundColor))
        }
    }

    private fun selectButton(button: PlanButton) {
        binding.firstPlanButton.isSelected = false
        binding.secondPlanButton.isSelected = false
        binding.thirdPlanButton.isSelected = false

        button.isSelected = true

        binding.footerText.text = context.getString(
            when (selectedPlanIndex) {
                // The third plan shows REGULAR_BILLING_TERMS; the first and second share
                // REGULAR_BILLING_TERMS2.
                2 -> R.string.REGULAR_BILLING_TERMS
                else -> R.string.REGULAR_BILLING_TERMS2
            }
        )

        // The trial text receives the tapped button's regular price text.
        binding.trialText.onPlanSelectedListener(
            selectedPlanIndex,
            button.getPriceText().toString()
        )

        // The outside listener is notified last, after footer and trial text are updated.
        onPlanSelectedListener?.invoke(selectedPlanIndex)
    }
}
