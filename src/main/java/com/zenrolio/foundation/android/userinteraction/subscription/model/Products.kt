/*
 * Groups three product pairs into a set tagged as standard, discount or win-back, so code can tell
 * the pricing case by type. Each kind has first, second and third slots and is parcelable.
 * Standard.create takes plain products and wraps each through ProductWithDiscountFactory with a
 * null discount product. Discount.create and WinBack.create take pairs that are already built.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.model

import android.os.Parcelable
import com.zenrolio.foundation.applicationmanagement.market.Product
import kotlinx.parcelize.Parcelize

sealed interface Products : Parcelable {

    val first: ProductWithDiscount
    val second: ProductWithDiscount
    val third: ProductWithDiscount

    /**
     * These are plain classes, not data classes, so equals compares identity rather than the three
     * slots.
     */
    @Parcelize
    class Standard(
        override val first: ProductWithDiscount,
        override val second: ProductWithDiscount,
        override val third: ProductWithDiscount,
    ) : Products {

        /**
         * Prints only the main product of each slot, so any discount product held in a slot is
         * left out of the text.
         */
        override fun toString(): String {
            val firstProduct = first.product
            val secondProduct = second.product
            val thirdProduct = third.product

            return "Standard(first=$firstProduct, second=$secondProduct, third=$thirdProduct)"
        }

        companion object {
            fun create(
                first: Product,
                second: Product,
                third: Product,
            ): Standard = Standard(
                first = ProductWithDiscountFactory.create(first, null),
                second = ProductWithDiscountFactory.create(second, null),
                third = ProductWithDiscountFactory.create(third, null)
            )
        }
    }

    @Parcelize
    class Discount(
        override val first: ProductWithDiscount,
        override val second: ProductWithDiscount,
        override val third: ProductWithDiscount,
    ) : Products {

        /**
         * Unlike Standard, prints whole pairs, so each slot's discount product shows up through
         * that pair's own toString.
         */
        override fun toString(): String {
            return "Discount(first=$first, second=$second, third=$third)"
        }

        companion object {
            fun create(
                first: ProductWithDiscount,
                second: ProductWithDiscount,
                third: ProductWithDiscount,
            ): Discount = Discount(first, second, third)
        }
    }

    @Parcelize
    class WinBack(
        override val first: ProductWithDiscount,
        override val second: ProductWithDiscount,
        override val third: ProductWithDiscount,
    ) : Products {

        override fun toString(): String {
            return "WinBack(first=$first, second=$second, third=$third)"
        }

        companion object {
            fun create(
                first: ProductWithDiscount,
                second: ProductWithDiscount,
                third: ProductWithDiscount,
            ): WinBack = WinBack(first, second, third)
        }
    }
}
