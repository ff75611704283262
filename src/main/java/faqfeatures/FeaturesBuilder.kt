/*
 * Holds one list of ints, empty until items replaces it; build wraps it in a FeatureScreenConfig.
 */
package faqfeatures

import com.zenrolio.foundation.android.userinteraction.faq.screen.config.builder.feature.FeatureScreenConfig

/** The features a user can ask for on the feature-request screen. */
class FeaturesBuilder {
    private var items = emptyList<Int>()

    fun items(features: List<Int>) { items = features }

    fun build() = FeatureScreenConfig(items)
}
