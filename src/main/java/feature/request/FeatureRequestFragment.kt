/*
 * Shows each feature title from the screen's FeatureScreenConfig as a radio button and keeps the
 * chosen index in RequestViewModel, where -1 means nothing is chosen. Each button's index is its
 * position among linearLayout's children. The send button is enabled once any index other than -1
 * arrives. Sending logs the chosen feature's title as an analytics event and moves the
 * activity-shared FeedbackViewModel to Idle. Tapping the text line below the list moves it to
 * OpenFeedback instead.
 */
package feature.request

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.CompoundButton
import android.widget.RadioButton
import androidx.core.view.get
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.zenrolio.foundation.android.userinteraction.faq.databinding.FragmentFeatureRequestBinding
import com.zenrolio.foundation.android.userinteraction.faq.databinding.ItemFaqRadioItemBinding
import com.zenrolio.foundation.android.userinteraction.faq.screen.FaqScreenFragment
import com.zenrolio.foundation.android.userinteraction.faq.screen.config.builder.feature.FeatureScreenConfig
import analytics.params.AnalyticsLogger
import help.screens.HelpAnalyticsEvents
import faq.R
import feedback.FeedbackState
import feedback.FeedbackViewModel
import app.feedback.FeedbackFragment.CameFrom
import kotlinx.coroutines.flow.filterNot
import v4.ThemeColors
import app.viewbinding.fragment.ViewBindingBinder
import by.kirich1409.viewbindingdelegate.viewBinding

class FeatureRequestFragment : FaqScreenFragment(R.layout.fragment_feature_request) {

    private val binding by viewBinding(ViewBindingBinder(FragmentFeatureRequestBinding::class.java)::bind)
    private val viewModel: FeedbackViewModel by activityViewModels()
    /**
     * The factory hands RequestViewModel a SavedStateHandle. This model is scoped to this
     * fragment, while viewModel is shared with the activity.
     */
    private val requestViewModel: RequestViewModel by viewModels {
        viewModelFactory { initializer { RequestViewModel(createSavedStateHandle()) } }
    }

    override val screenConfig: FeatureScreenConfig by lazy {
        // faqConfig must contain a FeatureScreenConfig. Otherwise firstOrNull yields null and the
        // cast throws on first access.
        faqConfig.screenConfigs.firstOrNull { it is FeatureScreenConfig } as FeatureScreenConfig
    }

    override val title: String by lazy {
        requireContext().getString(R.string.faq_feature_request_screen_title)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        addRadioButtons()

        // Builds one line from two colored spans: the no-results message in textColorSecondary, a
        // space, then the send-feedback title in feedbackLinkColor. The whole view takes the
        // click, not just the second span.
        binding.selectorTextView.setText(SpannedString(SpannableStringBuilder().also {
            it.append(
                requireContext().getString(R.string.faq_feature_request_no_results_message),
                ForegroundColorSpan(ThemeColors.resolveColor(requireContext(), android.R.attr.textColorSecondary)),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            it.append(" ")
            it.append(
                requireContext().getString(R.string.faq_feature_request_send_feedback_title),
                ForegroundColorSpan(ThemeColors.resolveColor(requireContext(), R.attr.feedbackLinkColor)),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }))

        binding.selectorTextView.setOnClickListener(::onFeedbackClicked)

        binding.button.setOnClickListener (::onSendClicked)

        // launchWhenStarted pauses collection while the view lifecycle is below STARTED.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // The send button becomes available once any feature is selected
            requestViewModel.selectedPosition().filterNot { it == -1 }.collect {
                // Nothing here disables the button again, so it stays enabled for this view after
                // the first selection.
                binding.button.isEnabled = true
            }
        }
    }

    private fun onFeedbackClicked(view: View) {
        triggerFeedback()
        viewModel.changeState(FeedbackState.OpenFeedback(CameFrom.REQUESTS))
    }

    private fun onSendClicked(view: View) {
        val pos = requestViewModel.selectedPosition().value
        // pos indexes features() in the order addRadioButtons created the buttons. For example,
        // checking the third button stores 2, so the string resource at features()[2] is resolved
        // and logged.
        val request = requireContext().getString(screenConfig.features()[pos])
        AnalyticsLogger.logEvent(HelpAnalyticsEvents.INSTANCE.featureRequest(request))
        triggerFeedback()
        viewModel.changeState(FeedbackState.Idle.INSTANCE)
    }

    private fun addRadioButtons() {
        val radioGroup = binding.linearLayout
        for (titleId in screenConfig.features()) {
            val radioButton = ItemFaqRadioItemBinding.inflate(layoutInflater, radioGroup, true).root
            // This index matches the features() position only if linearLayout holds no other
            // children before the buttons.
            val index = radioGroup.indexOfChild(radioButton)

            // Restores the checked state from the stored position when the view is rebuilt.
            radioButton.isChecked = index == requestViewModel.selectedPosition().value
            radioButton.setText(titleId)

            radioButton.setOnCheckedChangeListener{ button: CompoundButton, checked: Boolean ->
                if (checked) {
                    triggerFeedback()
                    // Only one option may stay checked: clear the previous selection
                    requestViewModel.selectedPosition().value.takeIf { it != -1 }?.let {
                        (radioGroup[it] as RadioButton).isChecked = false
                    }
                    // Must run after the uncheck above, which reads the previous position.
                    // Updating first would make it uncheck the button just checked.
                    requestViewModel.selectPosition(index)
                }
            }
        }
    }

    companion object {
        /**
         * Takes no arguments, because the feature list comes from faqConfig.
         */
        fun newInstance() = FeatureRequestFragment()
    }
}
