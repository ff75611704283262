@file:JvmName("FaqConfigDsl")

package faqconfig

import com.zenrolio.foundation.android.userinteraction.faq.config.FaqConfig

/** Builds the FAQ configuration from a setup block. */
fun faqConfig(setup: FaqConfigBuilder.() -> Unit): FaqConfig = FaqConfigBuilder().apply(setup).build()
