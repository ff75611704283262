package com.zenrolio.foundation.android.userinteraction.faq

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.faq.FaqHowToFragment
import app.feedback.FeedbackFragment
import app.feedback.FeedbackFragment.CameFrom
import com.zenrolio.foundation.android.userinteraction.faq.config.FaqConfig
import com.zenrolio.foundation.android.userinteraction.faq.databinding.ActivityFaqBinding
import com.zenrolio.foundation.android.userinteraction.faq.screen.list.howto.HowToFragment
import com.zenrolio.foundation.android.userinteraction.faq.screen.list.issues.IssuesFragment
import com.zenrolio.foundation.android.userinteraction.faq.screen.main.MainScreenConfig
import com.zenrolio.foundation.android.userinteraction.faq.screen.main.MainScreenFragment
import feedback.FeedbackState
import feedback.FeedbackViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Host of the FAQ screens, for the config it is started with: it opens on the main screen (the
 * how-to list when the config has none) and moves between the screens as the main screen's actions
 * and the feedback states the screens post say. Screens started from another activity report back
 * through [Companion.handleActivityResult].
 */
class FaqActivity : AppCompatActivity() {

    lateinit var faqConfig: FaqConfig
        private set

    private lateinit var viewModel: FeedbackViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        faqConfig = requireNotNull(intent.getParcelableExtra(KEY_CONFIG)) { "FaqActivity needs a FaqConfig" }
        setTheme(faqConfig.themeResId)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_faq)
        val binding = ActivityFaqBinding.bind(findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }

        viewModel = ViewModelProvider(this)[FeedbackViewModel::class.java]
        viewModel.thumbsUp.value = faqConfig.isVibrationEnabled
        viewModel.thumbsDown.value = faqConfig.isSoundEnabled
        viewModel.title.onEach { title = it }.launchIn(lifecycleScope)
        viewModel.states.onEach(::onState).launchIn(lifecycleScope)

        if (savedInstanceState == null) {
            val first = if (faqConfig.screenConfigs.any { it is MainScreenConfig }) MainScreenFragment() else HowToFragment()
            supportFragmentManager.commit { replace(R.id.fragment_container, first) }
        }
    }

    private fun onState(state: FeedbackState) {
        when (state) {
            // Browse all: the how-to list beyond the popular category.
            FeedbackState.Closed.INSTANCE -> show(FaqHowToFragment())
            // A how-to link: back to the first screen.
            FeedbackState.Dismissed.INSTANCE -> supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            // Issues are listed first; from the issues list, the form.
            is FeedbackState.OpenFeedback ->
                if (state.cameFrom == CameFrom.ISSUES && currentScreen() !is IssuesFragment) {
                    show(IssuesFragment())
                } else {
                    show(FeedbackFragment.newInstance(state.cameFrom))
                }
            FeedbackState.Submitting.INSTANCE -> show(FeedbackFragment.newInstance(CameFrom.ISSUES))
            is FeedbackState.SendFeedback -> {
                sendEmail(state)
                close()
            }
            FeedbackState.Sent.INSTANCE, FeedbackState.Idle.INSTANCE -> close()
            else -> Unit
        }
    }

    private fun currentScreen(): Fragment? = supportFragmentManager.findFragmentById(R.id.fragment_container)

    internal fun show(screen: Fragment) {
        supportFragmentManager.commit {
            replace(R.id.fragment_container, screen)
            addToBackStack(null)
        }
    }

    /** The typed text, where it came from and the config's e-mail parameters, to the support address. */
    private fun sendEmail(feedback: FeedbackState.SendFeedback) {
        val body = (listOf(feedback.userInput, "") + faqConfig.emailParams + "(${feedback.cameFrom})").joinToString("\n")
        val email = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_EMAIL, arrayOf(faqConfig.feedbackEmail))
            .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.faq_feedback_subject))
            .putExtra(Intent.EXTRA_TEXT, body)
        startActivity(Intent.createChooser(email, null))
    }

    private fun close() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    companion object {
        const val REQUEST_CODE = 4201
        const val KEY_CONFIG = "KEY_CONFIG"

        /** Opens the FAQ for a result, which comes back to [handleActivityResult]. */
        @JvmStatic
        fun start(activity: Activity, config: FaqConfig) {
            activity.startActivityForResult(Intent(activity, FaqActivity::class.java).putExtra(KEY_CONFIG, config), REQUEST_CODE)
        }

        /**
         * True when the result is the FAQ screen's; the FAQ leaves nothing for its caller to do.
         */
        fun handleActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?): Boolean =
            requestCode == REQUEST_CODE
    }
}
