/*
 * A subscription screen that shows a pager of promotion slides, a plan selector and skip and close
 * buttons. The pager auto-advances every 3000 ms while the fragment is resumed, until the user
 * first drags it. Prices reach the plan view through the "RC_PRICES_READY" fragment result.
 * Pressing continue sends "RC_PURCHASE" with the selected plan index, while skip or close logs an
 * event and finishes the activity. The handler is shared by the auto-scroll task, onPause/onResume
 * and the drag callback, so nulling it turns every later post or removal into a no-op.
 */
package subscription.discount

import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import app.touch.CompositeTouchDelegate
import app.touch.TouchArea
import app.viewbinding.fragment.ViewBindingBinder
import analytics.params.AnalyticsLogger
import analytics.subscription.SubscriptionEvents
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.FragmentSubscriptionSliderBinding
import com.zenrolio.foundation.android.userinteraction.subscription.model.PromotionView
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionConfig
import fragment.args.argument
import f8.Layout2
import f8.Strings
import by.kirich1409.viewbindingdelegate.viewBinding
import types.SubscriptionType as SubscriptionTrigger
import tracking.EventTracker
import subscription.promotions.AlternatePromotionAdapter
import kotlin.math.roundToInt

internal class SubscriptionSliderFragment : Fragment(Layout2.fragment_subscription_slider) {
    
    private val binding by viewBinding(ViewBindingBinder(FragmentSubscriptionSliderBinding::class.java)::bind)
    /**
     * Assigned only in newInstance; placement, promotions, the initial position and the feedback
     * flags are all read from it.
     */
    private var config: SubscriptionConfig by argument()
    private val tracker = EventTracker()

    /**
     * Nullable on purpose: after a drag it becomes null, so onResume can no longer restart
     * auto-scroll.
     */
    private var handler: Handler? = Handler(Looper.getMainLooper())
    
    /**
     * Moves one page forward and wraps to the start, then reschedules itself. With 3 promotions,
     * item 2 meets 2 >= 2 and goes to 0. With no promotions the limit is -1, so the target is
     * always 0.
     */
    private val autoScrollTask = object : Runnable {
        override fun run() {
            // Stops the self-rescheduling chain once the view is gone, so binding is never touched
            // without a view.
            if (view != null && !isDetached) {
                val nextItem = if (binding.pager.currentItem >= promotions.size - 1) {
                    0
                } else {
                    binding.pager.currentItem + 1
                }
                binding.pager.setCurrentItem(nextItem, true)
                handler?.postDelayed(this, 3000)
            }
        }
    }

    /**
     * Re-read from config on every access rather than cached.
     */
    private val promotions: List<PromotionView>
        get() = config.promotionItems

    private fun bindPlanSelector() {
        // Index -1 clears the button text, index 2 uses the third-plan label, and any other index
        // gets the default label.
        binding.plansView.onPlanSelectedListener = { index ->
            binding.continueButton.text = when (index) {
                -1 -> ""
                2 -> requireActivity().getString(Strings.purchase_button_third_plan)
                else -> requireActivity().getString(Strings.purchase_button_default)
            }
        }

        binding.continueButton.setOnClickListener { onPurchaseClicked(it) }
    }

    private fun onPurchaseClicked(view: View) {
        tracker.track()
        // The parent's listener for this key receives the index exactly as plansView reports it,
        // including -1.
        setFragmentResult(
            "RC_PURCHASE",
            bundleOf(
                "KEY_SELECTED_PLAN" to binding.plansView.selectedPlanIndex,
            )
        )
    }

    private fun setupViews() {
        bindPlanSelector()

        binding.plansView.onPlanClickedListener = {
            tracker.track()
        }

        binding.pager.adapter = AlternatePromotionAdapter(promotions)
        
        // An out-of-range initial position is ignored and the pager stays on its first page.
        if (config.initialPromotionItemPosition in promotions.indices) {
            binding.pager.setCurrentItem(config.initialPromotionItemPosition, false)
        }

        // Once the user drags the pager, auto-scrolling stops for good
        binding.pager.registerOnPageChangeCallback(object : OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    // Removing all callbacks also cancels the pending autoScrollTask.
                    handler?.removeCallbacksAndMessages(null)
                    handler = null
                    // Unregistering is posted so the callback list is not changed while the pager
                    // is still dispatching to it.
                    binding.pager.post {
                        binding.pager.unregisterOnPageChangeCallback(this)
                    }
                }
            }
        })

        // Keeps the pager at its first laid-out height when settling on later pages
        val pager = binding.pager
        pager.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed first so the height is captured once, from the first layout pass.
                pager.viewTreeObserver.removeOnGlobalLayoutListener(this)
                
                val pagerHeight = binding.pager.height

                binding.pager.registerOnPageChangeCallback(object: OnPageChangeCallback() {
                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {
                        super.onPageScrolled(position, positionOffset, positionOffsetPixels)

                        // Fires only when the pager has fully settled on a page other than the
                        // first, and then restores the height captured in the first layout.
                        if (position > 0 && positionOffset == 0f && positionOffsetPixels == 0) {
                            binding.pager.layoutParams.height = pagerHeight
                        }
                    }
                })
            }
        })

        binding.pageIndicator.setCount(promotions.size)

        // Extra touch area around the skip and close buttons
        val expandSize = (16 * Resources.getSystem().displayMetrics.density).roundToInt()

        val skipButton = binding.titleText
        skipButton.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                skipButton.viewTreeObserver.removeOnGlobalLayoutListener(this)

                val hitRect = Rect()
                skipButton.getHitRect(hitRect)
                // Grows the button's hit rect by expandSize on every side. At 44 px, a 100×40 rect
                // becomes 188×128.
                hitRect.left -= expandSize
                hitRect.top -= expandSize
                hitRect.right += expandSize
                hitRect.bottom += expandSize

                val parent = skipButton.parent as View
                var delegate = parent.touchDelegate
                // A plain delegate already on the parent is kept inside the new composite, so it
                // still gets touches. An existing composite is reused, so the skip and close areas
                // can share one parent.
                if (delegate !is CompositeTouchDelegate) {
                    parent.touchDelegate = CompositeTouchDelegate(parent).also {
                        if (delegate != null) {
                            it.addDelegate(delegate)
                        }
                    }
                }

                // Re-read because the delegate may have just been replaced by the composite.
                delegate = parent.touchDelegate
                (delegate as CompositeTouchDelegate).addDelegate(TouchArea(hitRect, skipButton))
            }
        })

        binding.titleText.setOnClickListener { onSkipClicked(it) }

        val closeButton = binding.imageView
        closeButton.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                closeButton.viewTreeObserver.removeOnGlobalLayoutListener(this)

                val hitRect = Rect()
                closeButton.getHitRect(hitRect)
                hitRect.left -= expandSize
                hitRect.top -= expandSize
                hitRect.right += expandSize
                hitRect.bottom += expandSize

                val parent = closeButton.parent as View
                var delegate = parent.touchDelegate
                // Same wrapping as for the skip button; whichever layout runs second finds the
                // composite and adds to it.
                if (delegate !is CompositeTouchDelegate) {
                    parent.touchDelegate = CompositeTouchDelegate(parent).also {
                        if (delegate != null) {
                            it.addDelegate(delegate)
                        }
                    }
                }

                delegate = parent.touchDelegate
                (delegate as CompositeTouchDelegate).addDelegate(TouchArea(hitRect, closeButton))
            }
        })
        binding.imageView.setOnClickListener { onCloseClicked(it) }
    }

    private fun onSkipClicked(view: View) {
        tracker.track()
        // Logged with the config's placement and the SLIDER trigger before the activity finishes.
        // finish is skipped if the fragment has no activity.
        AnalyticsLogger.logEvent(SubscriptionEvents.INSTANCE.skip(config.placement, SubscriptionTrigger.SLIDER))
        activity?.finish()
    }

    private fun onCloseClicked(view: View) {
        tracker.track()
        AnalyticsLogger.logEvent(SubscriptionEvents.INSTANCE.close(config.placement, SubscriptionTrigger.SLIDER))
        activity?.finish()
    }

    private fun listenForPrices() {
        // KEY_PRICES must be present or the !! throws, while a missing KEY_DISCOUNT reads as 0.
        setFragmentResultListener("RC_PRICES_READY") { _, bundle ->
            val prices = bundle.getStringArrayList("KEY_PRICES")!!
            val discountPercent = bundle.getInt("KEY_DISCOUNT")

            binding.plansView.setPrices(
                prices,
                discountPercent,
            )
        }
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume: each pause clears pending posts, so a resume schedules exactly one
        // task, again after the full 3000 ms.
        handler?.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        handler?.postDelayed(autoScrollTask, 3000)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The vibration and sound flags from config are passed to the tracker before any tracked
        // click can occur.
        tracker.configure(
            config.isVibrationEnabled,
            config.isSoundEnabled,
        )
        setupViews()
        listenForPrices()
    }

    companion object {

        /**
         * Sets config on the new instance before it is added, so its lifecycle methods can read
         * it.
         */
        fun newInstance(config: SubscriptionConfig) = SubscriptionSliderFragment().apply {
            this.config = config
        }
    }
}
