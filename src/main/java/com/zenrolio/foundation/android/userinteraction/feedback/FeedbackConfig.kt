package com.zenrolio.foundation.android.userinteraction.feedback

import android.os.Parcelable
import androidx.annotation.StringRes
import com.zenrolio.foundation.android.userinteraction.purchase.PurchaseConfig
import kotlinx.parcelize.Parcelize

/**
 * What the feedback screen asks and where it sends the answer: the issues to choose from (none
 * goes straight to the text), the address of the e-mail, the parameters added to its report
 * (and, after a rating, the stars), and the purchase offered once it is sent.
 */
@Parcelize
data class FeedbackConfig(
    val theme: Int,
    val email: String,
    @StringRes val title: Int,
    val issues: List<Int>,
    val purchaseInput: PurchaseConfig?,
    val emailParams: List<String>,
    val stars: Int,
    val darkTheme: Boolean,
    val vibrationEnabled: Boolean,
    val soundEnabled: Boolean,
    val openEmailDirectly: Boolean,
) : Parcelable {

    class Builder {
        private var theme = 0
        private var email = ""
        private var title = 0
        private val issues = mutableListOf<Int>()
        private var purchaseConfig: PurchaseConfig? = null
        private var darkTheme = false

        fun setTheme(theme: Int) = apply { this.theme = theme }

        fun setEmail(email: String) = apply { this.email = email }

        fun setTitle(@StringRes title: Int) = apply { this.title = title }

        fun addIssue(@StringRes issue: Int) = apply { issues.add(issue) }

        fun setPurchaseConfig(purchaseConfig: PurchaseConfig?) = apply { this.purchaseConfig = purchaseConfig }

        fun setDarkTheme(darkTheme: Boolean) = apply { this.darkTheme = darkTheme }

        /**
         * No stars: the feedback was not given from a rating.
         */
        fun build() = FeedbackConfig(theme, email, title, issues.toList(), purchaseConfig, emptyList(), -1, darkTheme,
            vibrationEnabled = false, soundEnabled = false, openEmailDirectly = false)
    }
}
