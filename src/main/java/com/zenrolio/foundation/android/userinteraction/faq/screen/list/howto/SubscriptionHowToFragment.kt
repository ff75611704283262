package com.zenrolio.foundation.android.userinteraction.faq.screen.list.howto

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zenrolio.foundation.android.userinteraction.faq.R
import com.zenrolio.foundation.android.userinteraction.faq.databinding.FragmentHowToBinding
import com.zenrolio.foundation.android.userinteraction.faq.screen.config.builder.howto.SubscriptionHowToScreenConfig
import faq.howto.HowToBaseScreen

/** The subscription how-to: its one category, shown as the how-to list shows its categories. */
class SubscriptionHowToFragment : HowToBaseScreen(R.layout.fragment_how_to) {

    private val binding by viewBinding(FragmentHowToBinding::bind)

    override val screenConfig: SubscriptionHowToScreenConfig
        get() = faqConfig.screenConfigs.first { it is SubscriptionHowToScreenConfig } as SubscriptionHowToScreenConfig

    override val title: String
        get() = getString(R.string.faq_subscription_howto_title)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        populateCategories(binding.scrollView, binding.linearLayout, listOf(screenConfig.category))
        binding.browseAllBinding.root.isVisible = false
        bindFooter(binding.footerBinding.root)
    }
}
