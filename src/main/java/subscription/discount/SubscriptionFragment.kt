/*
 * Shows a subscription offer screen built from a config supplied at creation. It fills images,
 * text and a feature list, sizes one view by window class, and widens the touch areas of the skip
 * and close controls. When a plan is chosen, the continue button's label changes. Pressing that
 * button sends the selected plan index to the parent as a fragment result. Prices travel the other
 * way, through a fragment result that the parent sends, and go to the plans view. Setup runs from
 * onViewCreated in a fixed order: configure the tracker, bind the content, then register the price
 * listener.
 */
package subscription.discount

import analytics.params.AnalyticsLogger
import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import fragment.args.argument
import app.viewbinding.fragment.ViewBindingBinder
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.FragmentSubscriptionBinding
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionConfig
import analytics.subscription.SubscriptionEvents
import metrics.Breakpoint
import res.Layouts
import res.Strings
import subscription.promotions.FeatureListAdapter
import app.touch.CompositeTouchDelegate
import app.touch.TouchArea
import tracking.EventTracker
import types.SubscriptionType as SubscriptionTrigger
import by.kirich1409.viewbindingdelegate.viewBinding
import window.WindowSizeClassUtils
import kotlin.math.roundToInt

internal class SubscriptionFragment : Fragment(Layouts.fragmentSubscription) {
    private val binding by viewBinding(ViewBindingBinder(FragmentSubscriptionBinding::class.java)::bind)
    /**
     * Stored through the argument delegate, so it must be assigned before the view is created,
     * because onViewCreated and every click handler read it.
     */
    private var config: SubscriptionConfig by argument()

    private val tracker = EventTracker()

    companion object {
        // Instances should come from here, since this is the only place config is assigned.
        fun create(config: SubscriptionConfig) =
            SubscriptionFragment().also { it.config = config }
    }

    private fun initPlanListeners() {
        // The label is picked by index: -1 clears it, 2 uses the third-plan string, and any other
        // index, such as 0 or 1, uses the purchase string.
        binding.plansView.onPlanSelectedListener = {
            binding.continueButton.text = when (it) {
                -1 -> ""
                2 -> requireActivity().getString(Strings.thirdPlanButton)
                else -> requireActivity().getString(Strings.purchaseButton)
            }
        }

        binding.continueButton.setOnClickListener { onPurchaseClick(it) }
    }

    private fun onPurchaseClick(view: View) {
        tracker.track()
        // Only reports the choice under "RC_PURCHASE" for the parent to act on; unlike skip and
        // close, it does not finish the activity.
        setFragmentResult(
            "RC_PURCHASE",
            bundleOf("KEY_SELECTED_PLAN" to binding.plansView.selectedPlanIndex)
        )
    }

    private fun bindContent() {
        initPlanListeners()
        binding.plansView.onPlanClickedListener = { tracker.track() }

        binding.bottomImage.setImageResource(config.subscriptionImage)

        // A value of -1 means no override, so the image defined in the layout stays.
        if (config.subscriptionBackgroundImage != -1) {
            binding.backgroundImage.setImageResource(config.subscriptionBackgroundImage)
        }

        binding.termsText.setText(config.subscriptionTitle)

        binding.plansList.run {
            // Each string in the config's string-array resource becomes one row of the list.
            adapter = FeatureListAdapter(
                this@SubscriptionFragment.resources.getStringArray(config.featureList).asList()
            )
        }

        val windowSize = WindowSizeClassUtils.compute(requireContext())
        binding.clipper.run {
            val lp = layoutParams as ConstraintLayout.LayoutParams
            // Worked cases: a phone with smallestWidthDp 411 and a ratio below MEDIUM gets 0.2 of
            // the constraint width. Any screen at 600 dp or more gets 0.33, whatever its ratio.
            if (windowSize.size().smallestWidthDp() < 600) {
                lp.matchConstraintPercentWidth =
                    when {
                        windowSize.ratio() >= Breakpoint.LARGE -> 0.3f
                        windowSize.ratio() >= Breakpoint.MEDIUM -> 0.25f
                        else -> 0.2f
                    }
                // Reassigning layoutParams makes the view request a new layout, so the changed
                // percentage takes effect.
                layoutParams = lp
            } else {
                lp.matchConstraintPercentWidth = 0.33f
                layoutParams = lp
            }
        }

        // Extra touch area around the skip and close buttons
        val delta = (16 * Resources.getSystem().displayMetrics.density).roundToInt()

        // delta is 16 dp in pixels, for example 44 px at density 2.75. The skip button gets no
        // extra area when hidden, since GONE gives it an empty hit rect.
        binding.footerText.let { textView ->
            textView.visibility = if (config.showSkipButton) View.VISIBLE else View.GONE
            // A hit rect is only valid after layout, so the expansion waits for the first global
            // layout pass. The listener removes itself at once, so it runs a single time.
            val observer = textView.viewTreeObserver
            observer.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    textView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val hitRect = Rect()
                    textView.getHitRect(hitRect)
                    if (hitRect.isEmpty()) return
                    // For example, a hit rect of (100, 200, 180, 240) with delta 44 grows to (56,
                    // 156, 224, 284). It stays in parent coordinates, as getHitRect returns.
                    hitRect.left -= delta
                    hitRect.top -= delta
                    hitRect.right += delta
                    hitRect.bottom += delta

                    val parent = textView.parent as View
                    val touchDelegate = parent.touchDelegate
                    // Any delegate already on the parent is wrapped inside the new composite so it
                    // keeps receiving events. The later of the two layout callbacks finds the
                    // composite and only adds its own area.
                    if (touchDelegate !is CompositeTouchDelegate) {
                        val compositeTouchDelegate = CompositeTouchDelegate(parent)
                        touchDelegate?.let {
                            compositeTouchDelegate.addDelegate(it)
                        }
                        parent.touchDelegate = compositeTouchDelegate
                    }

                    val childTouchDelegate = TouchArea(hitRect, textView)
                    (parent.touchDelegate as CompositeTouchDelegate).addDelegate(childTouchDelegate)
                }
            })
            // The listener is set whether the button is shown or not; while it is GONE, it gets no
            // clicks.
            textView.setOnClickListener { onSkipClick(it) }
        }

        binding.imageView.let { imageView ->
            val vto = imageView.viewTreeObserver
            vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Same one-time expansion for the close icon. There is no empty-rect check
                    // here, so an icon with zero size still gets a square 2×delta wide around its
                    // position.
                    imageView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val rect = Rect()
                    imageView.getHitRect(rect)
                    rect.left -= delta
                    rect.top -= delta
                    rect.right += delta
                    rect.bottom += delta
                    val parent = imageView.parent as View
                    val touchDelegate = parent.touchDelegate
                    if (touchDelegate !is CompositeTouchDelegate) {
                        val compositeTouchDelegate =
                            CompositeTouchDelegate(parent)
                        if (touchDelegate != null) {
                            compositeTouchDelegate.addDelegate(touchDelegate)
                        }
                        parent.touchDelegate = compositeTouchDelegate
                    }
                    val buttonDelegate = TouchArea(rect, imageView)
                    (parent.touchDelegate as CompositeTouchDelegate)
                        .addDelegate(buttonDelegate)
                }
            })
            imageView.setOnClickListener { onCloseClick(it) }
        }
    }

    private fun onSkipClick(view: View) {
        tracker.track()
        AnalyticsLogger.logEvent(
            SubscriptionEvents.INSTANCE.skip(
                config.placement,
                SubscriptionTrigger.STANDARD
            )
        )
        // Does nothing if the fragment is no longer attached to an activity.
        activity?.finish()
    }

    private fun onCloseClick(view: View) {
        tracker.track()
        AnalyticsLogger.logEvent(
            SubscriptionEvents.INSTANCE.close(
                config.placement,
                SubscriptionTrigger.STANDARD
            )
        )
        activity?.finish()
    }

    private fun listenForPrices() {
        // The "RC_PRICES_READY" result must include KEY_PRICES, because the !! throws when it is
        // missing. A missing KEY_DISCOUNT reads as 0.
        setFragmentResultListener("RC_PRICES_READY") { _, bundle ->
            val prices = bundle.getStringArrayList("KEY_PRICES")!!
            val discount = bundle.getInt("KEY_DISCOUNT")
            binding.plansView.updatePrices(prices, discount)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before bindContent, so the tracker is configured before any of the listeners
        // installed there can call track.
        tracker.configure(config.isVibrationEnabled, config.isSoundEnabled)
        bindContent()
        listenForPrices()
    }
}
