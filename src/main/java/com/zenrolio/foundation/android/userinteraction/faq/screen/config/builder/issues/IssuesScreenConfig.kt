package com.zenrolio.foundation.android.userinteraction.faq.screen.config.builder.issues

import com.zenrolio.foundation.android.userinteraction.faq.screen.config.ScreenConfig
import com.zenrolio.foundation.android.userinteraction.faq.screen.list.issues.IssueCategory
import kotlinx.parcelize.Parcelize

/** The troubleshooting list: the untitled list of issues and the popular category. */
@Parcelize
data class IssuesScreenConfig(val categories: List<IssueCategory>) : ScreenConfig
