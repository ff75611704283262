/*
 * Defines three subscription screen setups under one sealed, Parcelable type, each with
 * hand-written Parcel code. Each variant's writeToParcel writes its fields in a fixed order, and
 * its CREATOR reads them back in exactly that order, so adding, removing or reordering a field
 * means changing both sides together. A nullable Int or list is written as a presence int (0 for
 * null, 1 for present) followed by the value. Standard and Discount also fill the review,
 * promotion and feature members of the provider interfaces, while WinBack carries only a discount
 * Int and a list of resource ids.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.model

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import android.text.TextUtils
import kotlinx.parcelize.parcelableCreator
import providers.FeaturesProvider
import providers.PromotionsProvider
import providers.UserReviewsProvider

/**
 * Holds the members shared by Standard, Discount and WinBack; because the interface is sealed, a
 * when over a SubscriptionType covering these three nested classes needs no else branch.
 */
public sealed interface SubscriptionType : Parcelable {
    public val title: TitleProvider
    public val productsConfig: ProductsConfig
    /**
     * The button texts go through TextUtils.writeToParcel, which also writes the spans of Spanned
     * text, and a null value comes back as null from CHAR_SEQUENCE_CREATOR.
     */
    public val subscriptionButtonText: CharSequence?
    public val subscriptionButtonTrialText: CharSequence?
    public val oldInfoText: Boolean

    /**
     * Adds an image, optional subtitle and background resource ids, and an optional follow-up
     * offer to the shared members; every parameter with a default can be left out when building it
     * in code.
     */
    public data class Standard(
        override val title: TitleProvider,
        val image: AppImage,
        val subtitleResId: Int?,
        val backgroundImageResId: Int?,
        override val productsConfig: ProductsConfig.Standard,
        override val promotions: Promotions,
        override val featuresConfig: FeaturesConfig,
        val followupOffer: FollowupOffer? = null,
        override val subscriptionButtonText: CharSequence? = null,
        override val subscriptionButtonTrialText: CharSequence? = null,
        override val oldInfoText: Boolean = true,
        override val userReviews: List<UserReview>? = null,
        override val showUserReviewsAtTop: Boolean = true,
    ) : SubscriptionType, UserReviewsProvider, PromotionsProvider, FeaturesProvider {
        public override fun describeContents(): Int {
            return 0
        }

        /**
         * The write order here is title, image, subtitle, background, products, promotions,
         * features, follow-up offer, two button texts, oldInfoText, reviews, showUserReviewsAtTop,
         * and createFromParcel must consume the same sequence.
         */
        public override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                // writeParcelable writes the class name before the object, so the reader must use
                // readParcelable with a class loader to rebuild the concrete title type.
                writeParcelable(title, flags)
                // Written without a class name, so the reader calls AppImage's creator directly;
                // that only works because the declared type is the concrete class.
                image.writeToParcel(this, flags)
                // Presence flag first: subtitleResId 42 writes 1 then 42, while null writes just 0
                // and no second int.
                if (subtitleResId == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(subtitleResId)
                }
                if (backgroundImageResId == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(backgroundImageResId)
                }
                productsConfig.writeToParcel(this, flags)
                promotions.writeToParcel(this, flags)
                featuresConfig.writeToParcel(this, flags)
                // The offer is nullable; writeParcelable records a null marker for it, and
                // readParcelable then returns null.
                writeParcelable(followupOffer, flags)
                TextUtils.writeToParcel(subscriptionButtonText, dest, flags)
                TextUtils.writeToParcel(subscriptionButtonTrialText, dest, flags)
                // Booleans travel as ints, and the reader treats any non-zero value as true.
                writeInt(if (oldInfoText) 1 else 0)
                // Presence flag, then the size and the items
                if (userReviews == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    // Two reviews give the sequence 1, 2, review A, review B; no review carries a
                    // class name, so each is read back with UserReview.CREATOR.
                    writeInt(userReviews.size)
                    for (review in userReviews) {
                        review.writeToParcel(this, flags)
                    }
                }
                writeInt(if (showUserReviewsAtTop) 1 else 0)
            }
        }

        public companion object {
            @JvmField
            public val CREATOR: Creator<Standard> = object : Creator<Standard> {
                public override fun createFromParcel(parcel: Parcel): Standard {
                    return with(parcel) {
                        // Kotlin evaluates named arguments in the order they are written, so the
                        // order of these arguments is the read order and must match writeToParcel
                        // line for line.
                        Standard(
                            title = readParcelable(Standard::class.java.classLoader),
                            image = parcelableCreator<AppImage>().createFromParcel(this),
                            subtitleResId = if (readInt() == 0) null else readInt(),
                            backgroundImageResId = if (readInt() == 0) null else readInt(),
                            productsConfig = parcelableCreator<ProductsConfig.Standard>().createFromParcel(this),
                            promotions = parcelableCreator<Promotions>().createFromParcel(this),
                            featuresConfig = parcelableCreator<FeaturesConfig>().createFromParcel(this),
                            followupOffer = readParcelable(Standard::class.java.classLoader),
                            subscriptionButtonText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                            subscriptionButtonTrialText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                            oldInfoText = readInt() != 0,
                            userReviews = if (readInt() == 0) {
                                null
                            } else {
                                // The size is read only after a non-zero presence flag, matching
                                // the write side, which omits the size for a null list.
                                val size = readInt()
                                // Pre-sizing with the stored count avoids regrowth while the
                                // reviews are added in their original order.
                                val reviews = ArrayList<UserReview>(size)
                                for (index in 0 until size) {
                                    reviews.add(UserReview.CREATOR.createFromParcel(this))
                                }
                                reviews
                            },
                            showUserReviewsAtTop = readInt() != 0,
                        )
                    }
                }

                // Returns an all-null array of the requested length, as the Creator contract
                // expects.
                public override fun newArray(size: Int): Array<Standard?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Replaces Standard's image, subtitle, background and follow-up offer with a discount block
     * config, and uses the Discount flavour of the products config.
     */
    public data class Discount(
        override val title: TitleProvider,
        val discountBlockConfig: DiscountBlockConfig,
        override val productsConfig: ProductsConfig.Discount,
        override val promotions: Promotions,
        override val featuresConfig: FeaturesConfig,
        override val subscriptionButtonText: CharSequence? = null,
        override val subscriptionButtonTrialText: CharSequence? = null,
        override val oldInfoText: Boolean = true,
        override val userReviews: List<UserReview>? = null,
        override val showUserReviewsAtTop: Boolean = true,
    ) : SubscriptionType, UserReviewsProvider, PromotionsProvider, FeaturesProvider {
        public override fun describeContents(): Int {
            return 0
        }

        /**
         * Same sequence as Standard apart from the discount block, which sits second, right after
         * the title, and the missing image, resource ids and offer.
         */
        public override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeParcelable(title, flags)
                // Written with its class name, so the reader uses readParcelable rather than a
                // fixed creator.
                writeParcelable(discountBlockConfig, flags)
                productsConfig.writeToParcel(this, flags)
                promotions.writeToParcel(this, flags)
                featuresConfig.writeToParcel(this, flags)
                TextUtils.writeToParcel(subscriptionButtonText, dest, flags)
                TextUtils.writeToParcel(subscriptionButtonTrialText, dest, flags)
                writeInt(if (oldInfoText) 1 else 0)
                // Presence flag, then the size and the items
                if (userReviews == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(userReviews.size)
                    for (review in userReviews) {
                        review.writeToParcel(this, flags)
                    }
                }
                writeInt(if (showUserReviewsAtTop) 1 else 0)
            }
        }

        public companion object {
            @JvmField
            public val CREATOR: Creator<Discount> = object : Creator<Discount> {
                // Must read title, discount block, products, promotions, features, two texts,
                // oldInfoText, reviews and showUserReviewsAtTop in that order.
                public override fun createFromParcel(parcel: Parcel): Discount {
                    return with(parcel) {
                        Discount(
                            title = readParcelable(Discount::class.java.classLoader),
                            discountBlockConfig = readParcelable(Discount::class.java.classLoader),
                            productsConfig = parcelableCreator<ProductsConfig.Discount>().createFromParcel(this),
                            promotions = parcelableCreator<Promotions>().createFromParcel(this),
                            featuresConfig = parcelableCreator<FeaturesConfig>().createFromParcel(this),
                            subscriptionButtonText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                            subscriptionButtonTrialText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                            oldInfoText = readInt() != 0,
                            userReviews = if (readInt() == 0) {
                                null
                            } else {
                                val size = readInt()
                                val reviews = ArrayList<UserReview>(size)
                                for (index in 0 until size) {
                                    reviews.add(UserReview.CREATOR.createFromParcel(this))
                                }
                                reviews
                            },
                            showUserReviewsAtTop = readInt() != 0,
                        )
                    }
                }

                public override fun newArray(size: Int): Array<Discount?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Carries no reviews, promotions or features config, only a discount Int and a non-null list
     * of feature resource ids.
     */
    public data class WinBack(
        override val title: TitleProvider,
        val discount: Int,
        override val productsConfig: ProductsConfig.WinBack,
        val featuresResIds: List<Int>,
        override val subscriptionButtonText: CharSequence? = null,
        override val subscriptionButtonTrialText: CharSequence? = null,
        override val oldInfoText: Boolean = true,
    ) : SubscriptionType {
        public override fun describeContents(): Int {
            return 0
        }

        public override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeParcelable(title, flags)
                writeInt(discount)
                productsConfig.writeToParcel(this, flags)
                // The list is non-null, so it gets no presence flag: [10, 20] writes 2, 10, 20.
                writeInt(featuresResIds.size)
                for (featureResId in featuresResIds) {
                    writeInt(featureResId)
                }
                TextUtils.writeToParcel(subscriptionButtonText, dest, flags)
                TextUtils.writeToParcel(subscriptionButtonTrialText, dest, flags)
                writeInt(if (oldInfoText) 1 else 0)
            }
        }

        public companion object {
            @JvmField
            public val CREATOR: Creator<WinBack> = object : Creator<WinBack> {
                // Reads title, discount, products, feature ids, two texts and oldInfoText, in the
                // order writeToParcel wrote them.
                public override fun createFromParcel(parcel: Parcel): WinBack {
                    return with(parcel) {
                        WinBack(
                            title = readParcelable(WinBack::class.java.classLoader),
                            discount = readInt(),
                            productsConfig = parcelableCreator<ProductsConfig.WinBack>().createFromParcel(this),
                            featuresResIds = List(readInt()) {
                                // The List builder runs this lambda once per index in ascending
                                // order, so the ids come back in their written order, and a count
                                // of 0 gives an empty list.
                                readInt()
                            },
                            subscriptionButtonText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                            subscriptionButtonTrialText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                            oldInfoText = readInt() != 0,
                        )
                    }
                }

                // Gives an all-null array of the requested size for the Creator contract.
                public override fun newArray(size: Int): Array<WinBack?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
