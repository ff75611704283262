package com.zenrolio.foundation.android.userinteraction.faq.screen.main

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.config.PurchaseConfigKt
import app.feedback.FeedbackFragment
import app.feedback.FeedbackFragment.CameFrom
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zenrolio.foundation.android.userinteraction.faq.FaqActivity
import com.zenrolio.foundation.android.userinteraction.faq.R
import com.zenrolio.foundation.android.userinteraction.faq.databinding.FragmentFaqMainBinding
import com.zenrolio.foundation.android.userinteraction.faq.screen.FaqScreenFragment
import com.zenrolio.foundation.android.userinteraction.faq.screen.list.howto.HowToFragment
import com.zenrolio.foundation.android.userinteraction.faq.screen.list.howto.SubscriptionHowToFragment
import com.zenrolio.foundation.android.userinteraction.faq.screen.list.issues.IssuesFragment
import com.zenrolio.foundation.android.userinteraction.purchase.PurchaseActivity
import com.zenrolio.foundation.android.userinteraction.rating.RatingScreen
import feature.request.FeatureRequestFragment

/**
 * The FAQ's first screen: the config's actions in order, each opening its screen; the purchase
 * prompt opens the upsell, the rate prompt the rating sheet, the feedback prompt the FAQ's feedback form. The button opens
 * the config's help center page.
 */
class MainScreenFragment : FaqScreenFragment(R.layout.fragment_faq_main) {

    private val binding by viewBinding(FragmentFaqMainBinding::bind)

    override val screenConfig: MainScreenConfig
        get() = faqConfig.screenConfigs.first { it is MainScreenConfig } as MainScreenConfig

    override val title: String
        get() = getString(R.string.faq_main_title)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = ActionsAdapter(screenConfig.actions)
        binding.button.isVisible = faqConfig.showHelpCenter
        binding.button.setOnClickListener {
            triggerFeedback()
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(faqConfig.externalHelpUrl)))
        }
    }

    private fun open(action: MainScreenAction) {
        triggerFeedback()
        val screen = when (action) {
            is MainScreenAction.OpenHowTo -> HowToFragment()
            is MainScreenAction.OpenIssues -> IssuesFragment()
            is MainScreenAction.OpenFeatureRequest -> FeatureRequestFragment.newInstance()
            is MainScreenAction.OpenSubscriptionHowTo -> SubscriptionHowToFragment()
            is MainScreenAction.PromptPurchase -> {
                PurchaseActivity.start(requireActivity(), PurchaseConfigKt.createPurchaseConfig("Faq"))
                return
            }
            is MainScreenAction.PromptRate -> {
                RatingScreen.show(requireActivity(), null)
                return
            }
            is MainScreenAction.PromptFeedback -> FeedbackFragment.newInstance(CameFrom.OTHER)
        }
        (activity as FaqActivity).show(screen)
    }

    private inner class ActionsAdapter(private val actions: List<MainScreenAction>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount() = actions.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            layoutInflater.inflate(android.R.layout.simple_list_item_1, parent, false)
        ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).setText(actions[position].titleRes)
            holder.itemView.setOnClickListener { open(actions[position]) }
        }
    }
}
