/*
 * Vertical chooser of three subscription plans (monthly, yearly and forever) that keeps at most
 * one button selected and reports its position 0, 1 or 2 to onPlanSelectedListener. A click on any
 * plan first notifies onPlanClickedListener, then selects that plan only if it is not already
 * chosen. setPrices fills the buttons from localized price strings. It shows the yearly price
 * divided by 12 as a per-month price and strikes through the monthly price times 12 next to the
 * yearly price as its discount text. Both conversions share one two-decimal NumberFormat, and each
 * logs and recovers from strings it cannot parse.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.component;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ViewVerticalPlansBinding;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

import analytics.Analytics;

import binder.ViewGroupBinder;

import bindingdelegate.ViewBindingProperty;

import logging.AppLogger;

import resources.Attrs;
import resources.Layout2;
import resources.Strings;

import v4.ThemeColors;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.math.MathKt;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

import java.text.NumberFormat;
import java.util.List;

public final class VerticalPlansView extends ConstraintLayout {

    private final ReadOnlyProperty bindingDelegate;
    static final /* synthetic */ KProperty<?>[] bindingDelegates = {Reflection.property1(new PropertyReference1Impl(VerticalPlansView.class, "binding", "getBinding()Lcom/zenrolio/foundation/android/userinteraction/subscription/databinding/ViewVerticalPlansBinding;", 0))};
    /**
     * Used both to parse the number cut out of a price string and to format the result, so the
     * price strings must use this locale's decimal and grouping separators.
     */
    private final NumberFormat numberFormat;
    /**
     * Called on every plan click, even when the clicked plan is already selected.
     */
    private Function0<Unit> onPlanClickedListener;
    /**
     * Receives the selected position after every selectPlanButton call.
     */
    private Function1<? super Integer, Unit> onPlanSelectedListener;

    public VerticalPlansView(Context context) {
        this(context, null, 0, 6, null);
    }

    // Multiplies the numeric part of a localized price by 12, keeping the text around it; null if it cannot be parsed
    private final String computeStrikeThroughPrice(String price) {
        // Example in an English locale: "$4.99" has its first digit at 1 and last at 4, so "4.99"
        // is parsed, multiplied to 59.88, and rebuilt with prefix "$" and no suffix as "$59.88".
        try {
            int length = price.length();
            int firstDigitIndex = -1;
            int lastDigitIndex = -1;
            for (int index = 0; index < length; index++) {
                if (Character.isDigit(price.charAt(index))) {
                    firstDigitIndex = index;
                    break;
                }
            }
            // Scans backwards for the last digit; with an empty string or no digits both indices
            // stay -1, the substring below throws, and the catch returns null.
            int position = price.length() - 1;
            if (position >= 0) {
                while (true) {
                    int previousIndex = position - 1;
                    if (Character.isDigit(price.charAt(position))) {
                        lastDigitIndex = position;
                        break;
                    } else if (previousIndex < 0) {
                        break;
                    } else {
                        position = previousIndex;
                    }
                }
            }
            int endIndex = lastDigitIndex + 1;
            String digits = price.substring(firstDigitIndex, endIndex);
            float floatValue = this.numberFormat.parse(digits).floatValue() * 12.0f;
            StringBuilder sb = new StringBuilder();
            // Prefix and suffix are copied only when non-digit text surrounds the number, such as
            // a currency sign.
            if (firstDigitIndex != 0) {
                String prefix = price.substring(0, firstDigitIndex);
                sb.append(prefix);
            }
            sb.append(this.numberFormat.format(Float.valueOf(floatValue)));
            if (lastDigitIndex != price.length() - 1) {
                String suffix = price.substring(endIndex);
                sb.append(suffix);
            }
            return sb.toString();
        } catch (Exception e) {
            Analytics analytics = AppLogger.getInstance().getAnalytics();
            analytics.log("monthPrice = " + price);
            analytics.logException(e);
            return null;
        }
    }

    private final ViewVerticalPlansBinding getBinding() {
        return (ViewVerticalPlansBinding) this.bindingDelegate.getValue(this, bindingDelegates[0]);
    }

    private static final void onMonthlyClicked(VerticalPlansView this$0, View view) {
        // Reselection, and with it the onPlanSelectedListener call, happens only when monthly
        // (position 0) is not already selected.
        Function0<Unit> listener = this$0.onPlanClickedListener;
        if (listener != null) {
            listener.invoke();
        }
        if (this$0.getSelectedPlanIndex() != 0) {
            HorizontalPlanButton horizontalPlanButton = this$0.getBinding().monthly;
            this$0.selectPlanButton(horizontalPlanButton);
        }
    }

    private static final void onYearlyClicked(VerticalPlansView this$0, View view) {
        // Same flow as the monthly handler, for the yearly button at position 1.
        Function0<Unit> listener = this$0.onPlanClickedListener;
        if (listener != null) {
            listener.invoke();
        }
        if (this$0.getSelectedPlanIndex() != 1) {
            HorizontalPlanButton horizontalPlanButton = this$0.getBinding().yearly;
            this$0.selectPlanButton(horizontalPlanButton);
        }
    }

    private static final void onForeverClicked(VerticalPlansView this$0, View view) {
        // Same flow as the monthly handler, for the forever button at position 2.
        Function0<Unit> listener = this$0.onPlanClickedListener;
        if (listener != null) {
            listener.invoke();
        }
        if (this$0.getSelectedPlanIndex() != 2) {
            HorizontalPlanButton horizontalPlanButton = this$0.getBinding().forever;
            this$0.selectPlanButton(horizontalPlanButton);
        }
    }

    private final Spannable buildDiscountText(String monthPrice, String monthYearPrice) {
        String strikeThroughPrice = computeStrikeThroughPrice(monthPrice);
        // An unparseable monthly price yields null, so the yearly button receives null discount
        // text.
        if (strikeThroughPrice == null || strikeThroughPrice.length() == 0) {
            return null;
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(strikeThroughPrice);
        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text appended after the struck price
        // inherits neither the strikethrough nor its color.
        spannableStringBuilder.setSpan(new StrikethroughSpan(), 0, strikeThroughPrice.length(), 33);
        Context context = getContext();
        spannableStringBuilder.setSpan(new ForegroundColorSpan(ThemeColors.resolveColor(context, Attrs.strikethrough_price_color, null, false, 6, null)), 0, strikeThroughPrice.length(), 33);
        spannableStringBuilder.append(" ");
        spannableStringBuilder.append(monthYearPrice);
        Context priceContext = getContext();
        // The highlight starts one past the struck price to skip the space: "$59.88" (length 6)
        // followed by " $39.99" colors characters 7 to 13.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(ThemeColors.resolveColor(priceContext, Attrs.highlight_color, null, false, 6, null)), strikeThroughPrice.length() + 1, spannableStringBuilder.length(), 33);
        return spannableStringBuilder;
    }

    // Divides the numeric part of a yearly price by 12 and formats it as a per-month price; on failure returns the input
    private final String formatYearlyPriceAsMonthly(String yearPrice) {
        // In an English locale "$39.99" yields 39.99 / 12 = 3.3325, formatted to two decimals as
        // "3.33", so "$3.33" is passed into the price_per_month string.
        try {
            int length = yearPrice.length();
            int firstDigitIndex = -1;
            int lastDigitIndex = -1;
            for (int index = 0; index < length; index++) {
                if (Character.isDigit(yearPrice.charAt(index))) {
                    firstDigitIndex = index;
                    break;
                }
            }
            int position = yearPrice.length() - 1;
            if (position >= 0) {
                while (true) {
                    int previousIndex = position - 1;
                    if (Character.isDigit(yearPrice.charAt(position))) {
                        lastDigitIndex = position;
                        break;
                    } else if (previousIndex < 0) {
                        break;
                    } else {
                        position = previousIndex;
                    }
                }
            }
            int endIndex = lastDigitIndex + 1;
            String digits = yearPrice.substring(firstDigitIndex, endIndex);
            float floatValue = this.numberFormat.parse(digits).floatValue() / 12.0f;
            StringBuilder sb = new StringBuilder();
            if (firstDigitIndex != 0) {
                String prefix = yearPrice.substring(0, firstDigitIndex);
                sb.append(prefix);
            }
            sb.append(this.numberFormat.format(Float.valueOf(floatValue)));
            if (lastDigitIndex != yearPrice.length() - 1) {
                String suffix = yearPrice.substring(endIndex);
                sb.append(suffix);
            }
            String string = getContext().getString(Strings.price_per_month, sb);
            return string;
        } catch (Exception e) {
            Analytics analytics = AppLogger.getInstance().getAnalytics();
            analytics.log("yearPrice = " + yearPrice);
            analytics.logException(e);
            // On failure the raw yearly price is returned without the per-month wording, unlike
            // the null from computeStrikeThroughPrice.
            return yearPrice;
        }
    }

    /**
     * Clears all three buttons before selecting one, so at most one stays selected and
     * getSelectedPlanIndex finds the new choice for the listener. Returns Unit when a listener ran
     * and null otherwise.
     */
    private final Unit selectPlanButton(HorizontalPlanButton selectedPlanButton) {
        Unit unit;
        ViewVerticalPlansBinding binding = getBinding();
        binding.monthly.setSelected(false);
        binding.yearly.setSelected(false);
        binding.forever.setSelected(false);
        selectedPlanButton.setSelected(true);
        Function1<? super Integer, Unit> listener = this.onPlanSelectedListener;
        if (listener != null) {
            listener.invoke(Integer.valueOf(getSelectedPlanIndex()));
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        return unit;
    }

    public final Function0<Unit> getOnPlanClickedListener() {
        return this.onPlanClickedListener;
    }

    public final Function1<Integer, Unit> getOnPlanSelectedListener() {
        return (Function1<Integer, Unit>) this.onPlanSelectedListener;
    }

    /**
     * Checks monthly, yearly and forever through CollectionsKt.g in that order and returns the
     * loop position of the first selected one, or -1 when none is selected.
     */
    public final int getSelectedPlanIndex() {
        ViewVerticalPlansBinding binding = getBinding();
        int i = 0;
        for (HorizontalPlanButton horizontalPlanButton : CollectionsKt.g(binding.monthly, binding.yearly, binding.forever)) {
            if (horizontalPlanButton.isSelected()) {
                return i;
            }
            i++;
        }
        return -1;
    }

    /**
     * Notifies onPlanSelectedListener even if the plan was already selected; any index other than
     * 0, 1 or 2 does nothing.
     */
    public final void selectPlan(int index) {
        if (index == 0) {
            HorizontalPlanButton monthlyButton = getBinding().monthly;
            selectPlanButton(monthlyButton);
        } else if (index == 1) {
            HorizontalPlanButton yearlyButton = getBinding().yearly;
            selectPlanButton(yearlyButton);
        } else if (index != 2) {
        } else {
            HorizontalPlanButton foreverButton = getBinding().forever;
            selectPlanButton(foreverButton);
        }
    }

    public final void setOnPlanClickedListener(Function0<Unit> listener) {
        this.onPlanClickedListener = listener;
    }

    public final void setOnPlanSelectedListener(Function1<? super Integer, Unit> listener) {
        this.onPlanSelectedListener = listener;
    }

    public final void setPrices(List<String> prices, int discount) {
        // Plan prices are set only when at least three are given; shorter lists leave every
        // button's price text unchanged.
        if (prices.size() >= 3) {
            getBinding().monthly.setPriceText(getContext().getString(Strings.price_per_month, prices.get(0)));
            // Yearly shows a per-month figure, while forever shows its string as given.
            getBinding().yearly.setPriceText(formatYearlyPriceAsMonthly(prices.get(1)));
            getBinding().forever.setPriceText(prices.get(2));
        }
        ViewVerticalPlansBinding binding = getBinding();
        View discountText = binding.discountText;
        // The discount badge becomes visible (0 is View.VISIBLE) however many prices arrived.
        discountText.setVisibility(0);
        binding.discountText.setText(getContext().getString(Strings.discount_percent, Integer.valueOf(discount)));
        View textView = binding.discountText;
        // The 4 dp corner radius uses the system display density and is rounded: density 2.625
        // gives 10.5, which rounds to 11 px.
        MaterialShapeDrawable materialShapeDrawable = new MaterialShapeDrawable(new ShapeAppearanceModel().withCornerSize(MathKt.roundToInt(4 * Resources.getSystem().getDisplayMetrics().density)));
        Context context = getContext();
        ColorStateList fillColor = ColorStateList.valueOf(ThemeColors.resolveColor(context, Attrs.highlight_color, null, false, 6, null));
        materialShapeDrawable.setFillColor(fillColor);
        textView.setBackground(materialShapeDrawable);
        // The yearly discount text needs prices 0 and 1; with fewer it stays as it was.
        if (prices.size() >= 2) {
            binding.yearly.setDiscountText(buildDiscountText(prices.get(0), prices.get(1)));
        }
    }

    public VerticalPlansView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public VerticalPlansView(final Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Uses the default locale at construction time; fixing both fraction limits at 2 makes
        // every formatted price show exactly two decimals.
        NumberFormat instance = NumberFormat.getInstance();
        instance.setMinimumFractionDigits(2);
        instance.setMaximumFractionDigits(2);
        this.numberFormat = instance;
        this.bindingDelegate = ViewBindingProperty.viewBinding(this, group -> new ViewGroupBinder<>(ViewVerticalPlansBinding.class).bind(this));
        int layoutId = Layout2.view_vertical_plans;
        Context inflaterContext = getContext();
        LayoutInflater inflater = LayoutInflater.from(inflaterContext);
        if (inflater.inflate(layoutId, this, true) == null) {
            throw new IllegalStateException("Required value was null.".toString());
        }
        // Labels and click listeners are set only after inflation, since the binding needs the
        // inflated children.
        ViewVerticalPlansBinding binding = getBinding();
        binding.monthly.setPlanText(context.getString(Strings.plan_monthly));
        binding.yearly.setPlanText(context.getString(Strings.plan_yearly));
        binding.forever.setPlanText(context.getString(Strings.plan_forever));
        final VerticalPlansView verticalPlansView = this;
        // Each listener captures this view and forwards the click to its matching static handler.
        binding.monthly.setOnClickListener(v -> onMonthlyClicked(verticalPlansView, v));
        binding.yearly.setOnClickListener(v -> onYearlyClicked(verticalPlansView, v));
        binding.forever.setOnClickListener(v -> onForeverClicked(verticalPlansView, v));
    }

    public VerticalPlansView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 2 of mask drops attributeSet to null and bit 4 drops defStyleAttr to 0, as with the
        // 6 and 4 passed by the shorter constructors.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }
}
