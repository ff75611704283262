/*
 * Shows a discount subscription screen built from a SubscriptionConfig: a countdown title,
 * promotion items, plan choice, and back and skip controls. Prices and plan choices arrive as
 * fragment results, and a purchase click sends the selected plan back as the RC_PURCHASE result.
 * The countdown re-arms itself each minute through ExpiresTextRefresher, which calls
 * updateExpiresText only while the fragment is added and has a view. Back and skip both track an
 * event and finish the host activity.
 */
package subscription.discount

import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import app.animation.ViewAnimator
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.FragmentSubscriptionDiscountBinding
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionConfig
import fragment.args.argument
import f8.Ids
import f8.Layout2
import f8.Plurals
import f8.Strings
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.launch
import app.viewbinding.fragment.ViewBindingBinder as FragmentBinder
import tracking.EventTracker
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

class SubscriptionDiscountFragment : BaseLayoutFragment(Layout2.fragment_subscription_discount) {

    companion object {
        /**
         * Use this factory rather than the bare constructor so config is set before onViewCreated
         * reads it.
         */
        fun create(config: SubscriptionConfig): SubscriptionDiscountFragment {
            return SubscriptionDiscountFragment().apply {
                this.config = config
            }
        }
    }

    private var config by argument<SubscriptionConfig>()
    private var prices = emptyList<String>()
    private var discountPrices = emptyList<String>()
    /**
     * Plan 1 is used until the plans view or an RC_PLAN_SELECTED result reports another plan, and
     * this value is sent unchanged on purchase.
     */
    private var selectedPlan = 1

    private val binding by viewBinding(FragmentBinder(FragmentSubscriptionDiscountBinding::class.java)::bind)
    private val analytics = EventTracker()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analytics.configure(config.isVibrationEnabled, config.isSoundEnabled)
        setUpViews()
        registerResultListeners()
    }

    private fun registerResultListeners() {
        // Both lists must be present in the bundle or the non-null assertions throw, and each
        // result replaces the earlier prices completely.
        setFragmentResultListener("RC_PRICES_READY") { _, data ->
            prices = data.getStringArrayList("KEY_PRICES")!!
            discountPrices = data.getStringArrayList("KEY_DISCOUNT_PRICES")!!
            binding.plansView.updatePrices(prices, discountPrices)
        }
        setFragmentResultListener("RC_PLAN_SELECTED") { _, data ->
            selectedPlan = data.getInt("KEY_SELECTED_PLAN")
        }
    }

    /**
     * When days remain, the title uses the plural string chosen by days, with hours and minutes,
     * and otherwise only hours and minutes; a null expiry date leaves the title untouched.
     * Example: 90,061,000 ms left gives 1 day, 25 % 24 = 1 hour and 1501 % 60 = 1 minute.
     */
    internal fun updateExpiresText() = lifecycleScope.launch {
        val expiresDate = config.discountExpiresDate
        if (expiresDate != null) {
            val millis = expiresDate.time - Date().time
            // At or past expiry the title shows zero hours and zero minutes and no refresh is
            // posted, which ends the countdown.
            if (millis <= 0) {
                binding.titleText.text = getString(Strings.discount_expires_hours_minutes, 0, 0)
            } else {
                // Each conversion truncates, so 59,999 ms left shows 0 days, 0 hours and 0 minutes
                // but still schedules another refresh.
                val days = TimeUnit.DAYS.convert(millis, TimeUnit.MILLISECONDS).toInt()
                val hours = (TimeUnit.HOURS.convert(millis, TimeUnit.MILLISECONDS) % 24).toInt()
                val minutes = TimeUnit.MINUTES.convert(millis, TimeUnit.MILLISECONDS) % 60
                binding.titleText.text = if (days > 0) {
                    resources.getQuantityString(Plurals.discount_expires_days, days, days, hours, minutes)
                } else {
                    getString(Strings.discount_expires_hours_minutes, hours, minutes)
                }
                // Refresh the countdown once a minute while the fragment stays attached
                Handler(Looper.getMainLooper()).postDelayed(ExpiresTextRefresher(this@SubscriptionDiscountFragment), 60000)
            }
        }
    }

    private fun closeScreen() {
        analytics.track()
        requireActivity().finish()
    }

    private fun setUpPlanSelection() {
        // Plan 2 gets its own button label, and every other plan number uses the default one.
        binding.plansView.onPlanSelectedListener = { planNumber ->
            selectedPlan = planNumber
            binding.continueButton.text = if (planNumber == 2) {
                requireActivity().getString(Strings.purchase_button_second_plan)
            } else {
                requireActivity().getString(Strings.purchase_button_default)
            }
        }
        binding.continueButton.run {
            setOnClickListener(::onPurchaseClicked)
            scheduleButtonAnimation(this)
        }
    }

    private fun onPurchaseClicked(view: View) {
        analytics.track()
        // Only the selected plan is passed to whoever listens for RC_PURCHASE, and no purchase is
        // started here.
        setFragmentResult("RC_PURCHASE", bundleOf("KEY_SELECTED_PLAN" to selectedPlan))
    }

    private fun setUpViews() {
        setUpPlanSelection()
        updateExpiresText()
        binding.toolbar.setNavigationOnClickListener(::onBackClicked)

        // Converts 16 dp to pixels using the system display density; at density 2.625 that is 16 ×
        // 2.625 = 42 px.
        val layoutPadding = (16 * Resources.getSystem().displayMetrics.density).roundToInt()
        binding.priceText.run {
            // This view serves as the skip control, shown only when showSkipButton is set; when
            // hidden, its empty hit rect means no larger touch area is added.
            isVisible = config.showSkipButton
            viewTreeObserver.addOnGlobalLayoutListener(
                ExpandTouchAreaListener(this, this, layoutPadding, layoutPadding, layoutPadding, layoutPadding)
            )
        }
        binding.priceText.setOnClickListener(::onSkipClicked)

        binding.subtitleText.text = getString(Strings.discount_percent, config.discount)
        binding.footerText.text = SubscriptionPrices.formatter.format(requireContext(), config)

        val layoutInflater = LayoutInflater.from(requireContext())
        config.promotionItems.forEach { item ->
            val promo = layoutInflater.inflate(Layout2.item_promotion, binding.plansContainer, false)
            with(promo) {
                // The non-null assertions throw if the promotion layout lacks any of these ids.
                findViewById<ImageView>(Ids.promotion_image)!!.setImageResource(item.image)
                findViewById<TextView>(Ids.promotion_title)!!.setText(item.title)
                findViewById<TextView>(Ids.promotion_subtitle)!!.setText(item.subtitle)
            }
            binding.plansContainer.addView(promo)
        }
        binding.scrollView.setScrollChanged(::onContentScrolled)
    }

    private fun onBackClicked(view: View) {
        closeScreen()
    }

    private fun onSkipClicked(view: View) {
        closeScreen()
    }

    private fun onContentScrolled() {
        val scrollY = binding.scrollView.scrollY
        // The toolbar shadow shows whenever the content is scrolled away from the top.
        binding.toolbar.setShadowVisibility(scrollY != 0)

        val contentHeight = binding.scrollView.getChildAt(0).height
        // For example, an 800 px scroll view at scrollY 400 over 1200 px of content counts as
        // being at the bottom.
        val atBottom = binding.scrollView.height + scrollY >= contentHeight
        // The bottom shadow is hidden once the content is scrolled to its end
        ViewAnimator.getOrCreateSpring(binding.divider, DynamicAnimation.ALPHA, 500f, 1f, null)
            .animateToFinalPosition(if (atBottom) 0f else 1f)
    }
}
