/*
 * A three-option plan picker built on ConstraintLayout. The init block inflates the layout,
 * preselects the second button and wires each button's click to a handler. A click fires
 * onPlanClickedListener and then selectPlan, which moves the selection, updates the header, pushes
 * the index and price to trialText, and notifies onPlanSelectedListener. The selected index is
 * never stored; it is read back from the buttons' isSelected state. setPrices fills in the button
 * prices and shows a discount footer.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.component

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.zenrolio.foundation.android.userinteraction.subscription.R
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ViewPlans2Binding
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import app.viewbinding.fragment.ViewBindingBinder
import by.kirich1409.viewbindingdelegate.viewBinding
import v4.ThemeColors

class PlansView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Binds the child views of this layout; init inflates view_plans2 into this view before the
     * binding is first touched, so that order must be kept.
     */
    private val binding by viewBinding { ViewBindingBinder(ViewPlans2Binding::class.java).bind(this) }

    private fun onMonthlyClicked(view: View) {
        onPlanClickedListener?.invoke()
        selectPlan(binding.firstPlanButton)
    }

    private fun onYearlyClicked(view: View) {
        onPlanClickedListener?.invoke()
        selectPlan(binding.secondPlanButton)
    }

    private fun onForeverClicked(view: View) {
        onPlanClickedListener?.invoke()
        selectPlan(binding.thirdPlanButton)
    }

    /**
     * Clearing all three before setting one keeps exactly one button selected, which
     * selectedPlanIndex relies on because it takes the first selected button.
     */
    private fun selectPlan(button: PlanButton2) {
        binding.firstPlanButton.isSelected = false
        binding.secondPlanButton.isSelected = false
        binding.thirdPlanButton.isSelected = false

        button.isSelected = true

        // selectedPlanIndex already reflects the new button here, so index 2 (the third button)
        // gets the new label and indexes 0 and 1 get the legacy one.
        binding.headerText.text = context.getString(
            if (selectedPlanIndex == 2) R.string.levitate_trial_button_label_new
            else R.string.levitate_trial_button_label_legacy
        )

        // Runs after the selection change, so trialText receives the new index together with that
        // button's current price text.
        binding.trialText.onPlanSelectedListener.invoke(
            selectedPlanIndex, button.priceText.toString()
        )
        onPlanSelectedListener?.invoke(selectedPlanIndex)
    }

    /**
     * Assigning a listener calls it at once with the current index; set right after construction,
     * it receives 1 because init preselects the second button.
     */
    var onPlanSelectedListener: ((index: Int) -> Unit)? = null
        set(value) {
            field = value
            value?.invoke(selectedPlanIndex)
        }

    var onPlanClickedListener: (() -> Unit)? = null

    /**
     * Recomputed on each read. It returns -1 only if no button is selected; init selects one and
     * selectPlan always sets one.
     */
    val selectedPlanIndex: Int
        get() {
            val plans = listOf(binding.firstPlanButton, binding.secondPlanButton, binding.thirdPlanButton)
            return plans.indexOfFirst { it.isSelected }
        }

    val selectedPlanPrice: String
        get() {
            val separatedPlan =
                if (selectedPlanIndex == 0) binding.firstPlanButton else binding.secondPlanButton
            return separatedPlan.priceText.toString()
        }

    init {
        val layoutInflater = LayoutInflater.from(context)
        checkNotNull(layoutInflater.inflate(R.layout.view_plans2, this, true))

        // Default selection, so index 1 holds before any click or price update.
        binding.secondPlanButton.isSelected = true

        binding.firstPlanButton.setOnClickListener(this::onMonthlyClicked)
        binding.secondPlanButton.setOnClickListener(this::onYearlyClicked)
        binding.thirdPlanButton.setOnClickListener(this::onForeverClicked)

        binding.firstPlanButton.setPlanText(context.getString(R.string.levitate_monthly))
        binding.secondPlanButton.setPlanText(context.getString(R.string.levitate_yearly))
        binding.thirdPlanButton.setPlanText(context.getString(R.string.levitate_forever))

        // Uses the system display metrics, not this view's size. For example, 1080x2340 px at
        // density 2.625 gives about 411 dp (< 600) and a ratio of 2.17 (>= 1.8), so the ratio
        // becomes "95:110".
        val metrics = Resources.getSystem().displayMetrics
        val heightRatio = 1.8f
        val div = metrics.heightPixels.toFloat() / metrics.widthPixels
        // On narrow screens the yearly card's aspect ratio depends on how elongated the display is
        if(metrics.widthPixels/metrics.density < 600) {
            binding.secondPlanButton.updateLayoutParams<ConstraintLayout.LayoutParams> {
                dimensionRatio = if(div >= heightRatio){
                    "95:110"
                } else {
                    "95:81"
                }
            }
        }
    }

    /**
     * Prices are read in monthly, yearly, forever order. With fewer than three, the button texts
     * stay as they were, and so does the trial text when the selected plan has no price.
     */
    fun setPrices(prices: List<String>, discountPercent: Int) {
        if (prices.size >= 3) {
            binding.firstPlanButton.priceText = prices[0]
            binding.secondPlanButton.priceText = prices[1]
            binding.thirdPlanButton.priceText = prices[2]
        }

        // Skips the trial update when the index is -1 or the list is too short. With index 1 and
        // two prices, prices[1] is still sent even though the buttons kept their old texts.
        if (selectedPlanIndex in prices.indices) binding.trialText.onPlanSelectedListener.invoke(
            selectedPlanIndex, prices[selectedPlanIndex]
        )

        binding.footerText.isVisible = true
        // discountPercent is the format argument of the string resource; the footer becomes
        // visible on the first call to setPrices.
        binding.footerText.text = context.getString(R.string.levitate_yearly_discount, discountPercent)
        // 4 dp corner radius converted to pixels with the system density; the fill colour comes
        // from the theme attribute colorDiscountBackground.
        binding.footerText.background = MaterialShapeDrawable(
            ShapeAppearanceModel().withCornerSize(4 * Resources.getSystem().displayMetrics.density)
        ).also { background ->
            val color = ThemeColors.resolveColor(context, R.attr.colorDiscountBackground)
            background.fillColor = ColorStateList.valueOf(color)
        }
    }
}
