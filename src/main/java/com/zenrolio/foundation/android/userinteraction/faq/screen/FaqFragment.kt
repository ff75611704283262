/*
 * Base for FAQ screens hosted in FaqActivity: each subclass supplies its layout and a title, and
 * the title is pushed to the activity-scoped FeedbackViewModel once the view exists. onCreate
 * starts feeding the view model's thumbs-up and thumbs-down flows into a per-fragment EventTracker
 * and sets X-axis shared-axis transitions on the faq_screen view. Subclasses call triggerFeedback
 * to fire that tracker.
 */
package com.zenrolio.foundation.android.userinteraction.faq.screen

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.zenrolio.foundation.android.userinteraction.R
import com.zenrolio.foundation.android.userinteraction.faq.FaqActivity
import com.zenrolio.foundation.android.userinteraction.faq.config.FaqConfig
import com.google.android.material.transition.MaterialSharedAxis
import feedback.FeedbackViewModel
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import tracking.EventTracker

abstract class FaqFragment(
    layoutId: Int,
) : Fragment(layoutId) {

    /**
     * Casts the host activity, so this only works while attached to a FaqActivity; any other host
     * throws ClassCastException.
     */
    val faqConfig: FaqConfig
        get() = (activity as FaqActivity).faqConfig

    /**
     * Scoped to the activity, so every FAQ fragment in the same activity shares this instance.
     */
    private val viewModel by activityViewModels<FeedbackViewModel>()

    private val feedbackControl = EventTracker()

    protected abstract val title: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // combine emits only after both flows have produced a value, then on each change of
        // either; the collection stops when lifecycleScope is cancelled.
        combine(viewModel.thumbsUp, viewModel.thumbsDown) { u, d ->
            feedbackControl.update(u, d)
        }.launchIn(lifecycleScope)

        // Forward motion is true for exit and enter and false for reenter and return, so moving
        // forward and going back slide in opposite directions.
        exitTransition = MaterialSharedAxis(MaterialSharedAxis.X, true).addTarget(R.id.faq_screen)
        reenterTransition = MaterialSharedAxis(MaterialSharedAxis.X, false).addTarget(R.id.faq_screen)

        enterTransition = MaterialSharedAxis(MaterialSharedAxis.X, true).addTarget(R.id.faq_screen)
        returnTransition = MaterialSharedAxis(MaterialSharedAxis.X, false).addTarget(R.id.faq_screen)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.setTitle(title)
    }

    protected fun triggerFeedback() {
        feedbackControl.trigger()
    }
}
