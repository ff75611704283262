/*
 * Describes the follow-up offers for a subscription product, each one a set of style, image and
 * text resource ids. The sealed interface fixes the fields every offer exposes, so rendering code
 * can read them without knowing the kind, and a when over the two kinds stays exhaustive. Both
 * kinds are Parcelable and take their defaults from the shared style and text tables. Callers must
 * supply only the product and the image, plus the discount text for Discount.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.model

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import com.zenrolio.foundation.applicationmanagement.market.Product
import kotlinx.parcelize.Parcelize
import resources.StyleIds
import resources.Strings as TextIds

sealed interface FollowupOffer : Parcelable {

    val product: Product.Subscription
    @get:StyleRes
    val style: Int
    @get:DrawableRes
    val image: Int
    @get:StringRes
    val title: Int
    @get:StringRes
    val description: Int
    @get:StringRes
    val primaryButtonText: Int
    @get:StringRes
    val secondaryButtonText: Int

    /**
     * The discount string id has no default and is not part of the interface, so it can be read
     * only after narrowing an offer to Discount.
     */
    @Parcelize
    data class Discount(
        override val product: Product.Subscription,
        @get:StyleRes
        override val style: Int = StyleIds.discountOffer,
        @get:DrawableRes
        override val image: Int,
        @get:StringRes
        override val title: Int = TextIds.discountOfferTitle,
        @get:StringRes
        override val description: Int = TextIds.discountOfferDescription,
        @get:StringRes
        override val primaryButtonText: Int = TextIds.discountOfferPrimaryButton,
        @get:StringRes
        override val secondaryButtonText: Int = TextIds.offerSecondaryButton,
        @get:StringRes
        @param:StringRes val discount: Int,
    ) : FollowupOffer

    /**
     * Shares its secondary button text with Discount and differs only in its default style and
     * texts.
     */
    @Parcelize
    data class ExtendedTrial(
        override val product: Product.Subscription,
        @get:StyleRes
        override val style: Int = StyleIds.extendedTrialOffer,
        @get:DrawableRes
        override val image: Int,
        @get:StringRes
        override val title: Int = TextIds.extendedTrialOfferTitle,
        @get:StringRes
        override val description: Int = TextIds.extendedTrialOfferDescription,
        @get:StringRes
        override val primaryButtonText: Int = TextIds.extendedTrialOfferPrimaryButton,
        @get:StringRes
        override val secondaryButtonText: Int = TextIds.offerSecondaryButton,
    ) : FollowupOffer
}
