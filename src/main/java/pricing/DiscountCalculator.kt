/*
 * Derives promotion prices from store offerings. Both strikeout methods find an offering by
 * product and compute an amount from its priceMicros. They then pass that amount through
 * formatLike, so it reads like the store's own price string. discountPercent instead compares two
 * offerings after scaling the reference by periodRatio.
 */
package pricing

import com.zenrolio.foundation.android.userinteraction.subscription.SubscriptionViewModel.ProductOffering
import com.zenrolio.foundation.android.userinteraction.subscription.model.Promotion
import com.zenrolio.foundation.applicationmanagement.market.Product
import java.util.Locale
import kotlin.math.roundToInt

/**
 * The prices a plan's promotion shows: the price before a fixed discount, a reference product's
 * price over the plan's billing period, and the percent a plan saves against that reference.
 */
object DiscountCalculator {
    /**
     * Matches a number that starts and ends with a digit and may hold dots, commas, apostrophes
     * and ordinary, no-break or narrow no-break spaces between them as grouping or decimal marks.
     */
    private val number = Regex("""\d(?:[\d.,' \u00A0\u202F]*\d)?""")

    /** The target's price before the promotion's percent came off it. */
    fun strikeoutPriceForFixed(offerings: List<ProductOffering>, promotion: Promotion.Discount.Fixed, targetProduct: Product): String? {
        val offering = offerings.firstOrNull { it.product == targetProduct } ?: return null
        if (promotion.percent !in 1..99) return null
        // Undoes the percent off. A 7.99 price (7,990,000 micros) at 20 percent gives 7.99 * 100 /
        // 80 = 9.9875, written as 9.99. The range check above keeps the divisor between 1 and 99.
        return formatLike(offering.price, offering.priceMicros / 1_000_000.0 * 100 / (100 - promotion.percent))
    }

    /** What the reference product costs over the target's billing period, e.g. twelve months for a year. */
    fun strikeoutPriceForCalculated(offerings: List<ProductOffering>, targetProduct: Product, referenceProduct: Product): String? {
        val reference = offerings.firstOrNull { it.product == referenceProduct } ?: return null
        // A monthly reference at 4.99 against a yearly target gives 4.99 * 12 = 59.88, in the
        // reference's price format.
        return formatLike(reference.price, reference.priceMicros / 1_000_000.0 * periodRatio(targetProduct, referenceProduct))
    }

    /** How much cheaper the offering is than the reference over the same period, in whole percent. */
    fun discountPercent(reference: ProductOffering, offering: ProductOffering): Int {
        val referenceMicros = reference.priceMicros * periodRatio(offering.product, reference.product)
        // A zero or negative reference would divide by zero or flip the sign, so it reports no
        // discount.
        if (referenceMicros <= 0) return 0
        // A 4.99 monthly reference scales to 59.88. Against a 29.99 yearly offering, 1 - 29.99 /
        // 59.88 is about 0.499, which rounds to 50. An offering dearer than the reference gives 0,
        // not a negative.
        return ((1 - offering.priceMicros / referenceMicros) * 100).roundToInt().coerceAtLeast(0)
    }

    /** Months of the target per month of the reference; 1 where either is not a subscription. */
    private fun periodRatio(target: Product, reference: Product): Double {
        val targetMonths = months(target) ?: return 1.0
        val referenceMonths = months(reference) ?: return 1.0
        // A yearly target over a monthly reference gives 12 / 1 = 12; a monthly target over a
        // yearly reference gives 1 / 12.
        return targetMonths.toDouble() / referenceMonths
    }

    /**
     * A one-time purchase is not a Subscription, so it has no period and counts as null.
     */
    private fun months(product: Product): Int? = when ((product as? Product.Subscription)?.period) {
        Product.Subscription.BillingPeriod.MONTHLY -> 1
        Product.Subscription.BillingPeriod.YEARLY -> 12
        null -> null
    }

    /** The amount written the way the store wrote the price: its currency sign, decimals and decimal mark. */
    private fun formatLike(price: String, amount: Double): String {
        // A price string with no digits comes back unchanged.
        val match = number.find(price) ?: return price
        val digits = match.value
        val mark = digits.lastOrNull { it == '.' || it == ',' }
        // Decimals are the digits after the last dot or comma, kept only when there are one or
        // two. "1,299" has three after its comma, so that comma counts as grouping and no decimals
        // are printed.
        val decimals = if (mark == null) 0 else (digits.length - digits.lastIndexOf(mark) - 1).takeIf { it in 1..2 } ?: 0
        val text = String.format(Locale.US, "%.${decimals}f", amount)
        // mark is non-null here because decimals exceeds zero only when a mark was found. Only the
        // matched digits are replaced, so "9,99 €" with 12.5 becomes "12,50 €", keeping the sign
        // and spacing.
        return price.replaceRange(match.range, if (decimals > 0) text.replace('.', mark!!) else text)
    }
}
