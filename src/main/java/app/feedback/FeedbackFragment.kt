/*
 * Collects free-text feedback on a screen whose title, subtitle and heading depend on the entry
 * point stored in cameFrom. Each keystroke goes to a fragment-scoped SharedFeedbackViewModel, and
 * its submitEnabled flow turns the submit button on or off. Submit and skip both call
 * triggerFeedback first, then pass a FeedbackState to the activity-scoped FeedbackViewModel.
 * cameFrom is set through newInstance and read by title and onViewCreated.
 */
package app.feedback

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import fragment.args.argument
import com.zenrolio.foundation.android.userinteraction.faq.R
import com.zenrolio.foundation.android.userinteraction.faq.databinding.FragmentFaqFeedbackBinding
import com.zenrolio.foundation.android.userinteraction.faq.screen.FaqFragment
import feedback.FeedbackState
import feedback.FeedbackViewModel
import by.kirich1409.viewbindingdelegate.viewBinding

class FeedbackFragment : FaqFragment(R.layout.fragment_faq_feedback) {

    override val title: String
        get() = when (cameFrom) {
            // These entry points get no title; ISSUES shows its text in titleView instead.
            CameFrom.HOW_TO, CameFrom.ISSUES -> ""
            CameFrom.REQUESTS -> getString(R.string.feedback_tell_us_your_amazing_idea)
            CameFrom.OTHER -> getString(R.string.feedback_other)
        }

    private val binding by viewBinding(FragmentFaqFeedbackBinding::bind)

    /**
     * Scoped to the activity, so state changes reach a FeedbackViewModel that outlives this
     * fragment.
     */
    private val viewModel by activityViewModels<FeedbackViewModel>()
    /**
     * Scoped to this fragment; the factory builds it with a SavedStateHandle taken from the
     * creation extras.
     */
    private val sharedViewModel by viewModels<SharedFeedbackViewModel>(
        ownerProducer = { this },
        factoryProducer = { viewModelFactory { initializer { SharedFeedbackViewModel(createSavedStateHandle()) } } }
    )

    private var cameFrom by argument<CameFrom>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.feedbackInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Sends the whole current text on every change, not just the edited part.
                sharedViewModel.updateUserInput(s.toString())
            }

            override fun afterTextChanged(s: Editable?) = Unit
        })

        binding.redistButton.setOnClickListener { onSubmitClick(it) }
        binding.subtitleView.run {
            // A skip link appears only for OTHER with a non-empty feedbackEmail; an empty email
            // hides it.
            isVisible = cameFrom == CameFrom.OTHER && faqConfig.feedbackEmail.isNotEmpty()
            setOnClickListener { onSkipClick(it) }
        }

        // Collection pauses while the view is stopped and ends with the view's lifecycle, so the
        // binding is never touched after the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            sharedViewModel.submitEnabled.collect { binding.redistButton.isEnabled = it.isNotEmpty() }
        }

        if (cameFrom == CameFrom.ISSUES) {
            binding.titleView.isVisible = true
            binding.titleView.setText(R.string.feedback_issues_text)
        }
    }

    private fun onSubmitClick(view: View) {
        triggerFeedback()
        // Sends the input text as it is now, together with the entry point.
        viewModel.changeState(FeedbackState.SendFeedback(binding.feedbackInput.text.toString(), cameFrom))
    }
    private fun onSkipClick(view: View) {
        triggerFeedback()
        // Skipping goes straight to Sent without sending any text.
        viewModel.changeState(FeedbackState.Sent.INSTANCE)
    }

    enum class CameFrom {
        HOW_TO,
        ISSUES,
        REQUESTS,
        OTHER
    }

    companion object {
        fun newInstance(cameFrom: CameFrom) = FeedbackFragment().apply { this.cameFrom = cameFrom }
    }
}
