package com.zenrolio.foundation.android.userinteraction.faq.screen.main

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** An entry of the FAQ main screen, with its title. */
sealed class MainScreenAction : Parcelable {
    abstract val titleRes: Int

    @Parcelize data class OpenHowTo(override val titleRes: Int) : MainScreenAction()
    @Parcelize data class OpenIssues(override val titleRes: Int) : MainScreenAction()
    @Parcelize data class OpenFeatureRequest(override val titleRes: Int) : MainScreenAction()
    @Parcelize data class OpenSubscriptionHowTo(override val titleRes: Int) : MainScreenAction()
    @Parcelize data class PromptPurchase(override val titleRes: Int) : MainScreenAction()
    @Parcelize data class PromptRate(override val titleRes: Int) : MainScreenAction()
    @Parcelize data class PromptFeedback(override val titleRes: Int) : MainScreenAction()
}
