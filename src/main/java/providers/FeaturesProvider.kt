/*
 * One read-only property, supplied by each implementing paywall type.
 */
package providers

import com.zenrolio.foundation.android.userinteraction.subscription.model.FeaturesConfig

/** A paywall type that lists premium features. */
interface FeaturesProvider {
    val featuresConfig: FeaturesConfig
}
